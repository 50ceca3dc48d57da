/*
 * Backs up the settings with one value set, changes that value, restores the first backup in the
 * list, then reads the settings file on disk to find the backed-up value again. The
 * LauncherSettingTest helpers open the settings screen and tap through More to the backup and
 * restore entries. Each dialog is confirmed or picked from, and the main looper idled, before the
 * next step.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings -> More: a backup of the desktop and the settings, and its restore from the list. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Test
    public void aRestoredBackupPutsBackTheSettingsItHeld() throws Exception {
        Launcher launcher = TestHome.startHome();
        // Row size 6 is the value the backup must hold; commit writes it before the backup reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("pref_desktop_grid_row_size", 6).commit();
        LauncherSetting setting = LauncherSettingTest.open(launcher, null);
        PreferenceScreen more = (PreferenceScreen) setting.findPreference("more");
        LauncherSettingTest.tap(setting, setting.getPreferenceScreen(), more);
        LauncherSettingTest.tap(setting, more, setting.findPreference("pref_more_backup"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Setting 8 after the backup makes the restore visible, since only a restore brings 6
        // back.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("pref_desktop_grid_row_size", 8).commit();
        LauncherSettingTest.tap(setting, more, setting.findPreference("pref_more_restore"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The restart that follows reads the restored settings file.
        File prefs = new File(launcher.getApplicationInfo().dataDir,
                "shared_prefs/" + launcher.getPackageName() + "_preferences.xml");
        // The default preferences file is the package name plus "_preferences.xml" under
        // shared_prefs. The check searches its XML text, where an int is written as name and value
        // attributes.
        String saved = new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("name=\"pref_desktop_grid_row_size\" value=\"6\""));
    }
}
