package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings -> Drawer: its choices, and the apps picked in its choose-apps screen, reach the drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest {

    private static ABCDrawerPrefActivity openDrawerSettings(Launcher launcher) {
        LauncherSetting setting = LauncherSettingTest.open(launcher, null);
        LauncherSettingTest.tap(setting, setting.getPreferenceScreen(), setting.findPreference("drawer"));
        return Robolectric.buildActivity(ABCDrawerPrefActivity.class, shadowOf(setting).getNextStartedActivity())
                .setup().get();
    }

    /** The home screen as it starts again after the settings (the next start reads them). */
    private static AppsCustomizePagedView drawerAfterRestart() {
        return TestHome.startHome().mAppsCustomizeContent;
    }

    @Test
    public void theDrawerGridChosenInDrawerSettingsIsTheDrawersGridAndDrawerFoldersAskForPrime() {
        ABCDrawerPrefActivity drawer = openDrawerSettings(TestHome.startHome());
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_grid_size"));
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) grid.findViewById(R.id.drawer_row_size_value)).setValue(6);
        ((NumberPicker) grid.findViewById(R.id.drawer_column_size_value)).setValue(3);
        grid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestHome.commitSettings(drawer);
        assertEquals("6 x 3", drawer.findPreference("pref_drawer_grid_size").getSummary());
        shadowOf(drawer).clearNextStartedActivities();
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_drawer_folders"));
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), LauncherSettingTest.nextScreen(drawer));

        // The drawer's pages (its default layout) are 6 rows high.
        GridLayoutManager cells = (GridLayoutManager) drawerAfterRestart().getRecyclerView().getLayoutManager();
        assertEquals(RecyclerView.HORIZONTAL, cells.getOrientation());
        assertEquals(6, cells.getSpanCount());
    }

    @Test
    public void appsHiddenThroughTheChooseAppsScreenLeaveTheDrawer() {
        ComponentName mail = TestHome.installApp("com.example.mail", "Mail");
        Launcher launcher = TestHome.startHome();
        assertTrue(shows(launcher.mAppsCustomizeContent, mail));
        ABCDrawerPrefActivity drawer = openDrawerSettings(launcher);
        LauncherSettingTest.tap(drawer, drawer.getPreferenceScreen(), drawer.findPreference("pref_hide_apps"));
        ShadowActivity.IntentForResult pick = shadowOf(drawer).getNextStartedActivityForResult();
        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class, pick.intent).setup().get();
        ListView apps = chooser.findViewById(R.id.list_view);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if (mail.equals(((AppInfo) apps.getAdapter().getItem(i)).componentName)) {
                apps.getAdapter().getView(i, null, apps).performClick();
            }
        }
        chooser.findViewById(R.id.choose_app_button_cancel).performClick();
        assertTrue(chooser.isFinishing());
        drawer.onActivityResult(pick.requestCode, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        TestHome.commitSettings(drawer);

        assertFalse(shows(drawerAfterRestart(), mail));
    }

    private static boolean shows(AppsCustomizePagedView drawer, ComponentName app) {
        for (Object item : drawer.mItems) {
            if (app.equals(((AppInfo) item).componentName)) {
                return true;
            }
        }
        return false;
    }
}
