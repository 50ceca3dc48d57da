package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.ListAdapter;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.gesture.AppChooserActivity;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.model.creative.launcher.notificationbadge.NotificationAccessGuideAnimActivity;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.launcher.setting.dock.DockBgSettingActivity;
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.creative.launcher.setting.pref.DisplayPreActivity;
import com.model.creative.launcher.theme.IconThemeApplyActivity;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen: opened from the Launcher, a choice there is read back by the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    @Before
    public void freshPrefs() {
        TestHome.freshSettings();
    }

    @Test
    public void theLauncherOpensTheSettingsAndAChoiceIsSavedWhereTheLauncherReadsIt() {
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, null);
        CheckBoxPreference addIcons = (CheckBoxPreference) setting.findPreference("pref_add_new_apps_icon_to_desktop");
        boolean before = SettingData.getAddNewAppIconToDesktop(setting);
        addIcons.setChecked(!before);
        assertEquals(!before, SettingData.getAddNewAppIconToDesktop(launcher));
    }

    @Test
    public void aGestureTakesTheAppPickedForItAndTheLockedGesturesAskForPrime() {
        TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        LauncherSetting setting = open(launcher, "gesture");
        PreferenceScreen gestures = (PreferenceScreen) setting.findPreference("gesture");
        tap(setting, gestures, setting.findPreference("pref_guesture_pinch_in"));
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), nextScreen(setting));

        tap(setting, gestures, setting.findPreference("pref_guesture_swipe_down"));
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ListView apps = chooser.findViewById(R.id.appsList);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            Object row = apps.getAdapter().getItem(i);
            if (row instanceof AppInfo && "com.example.mail".equals(((AppInfo) row).componentName.getPackageName())) {
                apps.performItemClick(null, i, i);
            }
        }
        assertTrue(chooser.isFinishing());
        assertEquals(6, SettingData.getGuestureSwipeDown(launcher));
        assertTrue(SettingData.getNotificationAppsPkg(launcher, "pref_guesture_swipe_down_string")
                .startsWith("com.example.mail;com.example.mail.Main;"));
    }

    @Test
    public void anIconThemeSentFromOutsideIsAppliedWhenConfirmed() {
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), IconThemeApplyActivity.class)
                .putExtra("com.model.creative.launcher.theme.EXTRA_PKG", "com.example.icons")
                .putExtra("com.model.creative.launcher.theme.EXTRA_NAME", "Icons");
        IconThemeApplyActivity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, apply).setup().get();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.dialog_btn_accept));
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(activity);
        assertEquals("com.example.icons", SettingData.getThemePackageName(activity));
        assertEquals("Icons", SettingData.getThemeAppName(activity));
        assertTrue(activity.isFinishing());
    }

    static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static LauncherSetting open(Launcher launcher, String gotoKey) {
        LauncherSetting.startLauncherSetting(launcher, gotoKey);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(), next.getComponent().getClassName());
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(setting).clearNextStartedActivities(); // the prime prompt that opening shows
        return setting;
    }

    /** A tap on a row of a settings list, as the list hands it to its screen. */
    static void tap(PreferenceActivity setting, PreferenceScreen in, Preference row) {
        ListAdapter rows = in.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == row) {
                in.onItemClick(setting.getListView(), null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + row.getKey());
    }
}
