package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        LauncherSetting.startLauncherSetting(launcher);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(), next.getComponent().getClassName());

        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, next).setup().get();
        CheckBoxPreference addIcons = (CheckBoxPreference) setting.findPreference("pref_add_new_apps_icon_to_desktop");
        boolean before = SettingData.getAddNewAppIconToDesktop(setting);
        addIcons.setChecked(!before);
        assertEquals(!before, SettingData.getAddNewAppIconToDesktop(launcher));
    }
}
