/*
 * Hosts the app drawer sorting page in a toolbar activity. onCreate picks a theme from the
 * launcher model and night-mode settings, inflates the layout and adds a DrawerSortPreference
 * fragment. Pause and resume are reported to MobclickAgent analytics.
 */
package com.model.creative.launcher.setting.pref;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.midelor.ToolbarActivity;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.umeng.analytics.MobclickAgent;

/**
 * drawer sorting activity
 */
public class ABCDrawerSortingPrefActivity extends ToolbarActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String launcherModel = SettingData.getLauncherModel(this);
        boolean nightModeEnable = SettingData.getNightModeEnable(this);
        // The theme is chosen before setContentView so the layout inflates with it; any model not
        // listed keeps the default theme.
        switch (launcherModel) {
            case "launcher_model_normal":
                // The normal model switches theme only when night mode and the night drawer option
                // are both on; for example, night mode on with the drawer option off keeps the
                // default theme.
                if (nightModeEnable && SettingData.getNightModeDrawer(this)) {
                    this.setTheme(2132018555);
                }
                break;
            case "launcher_model_ios":
                // The iOS and S10 models always set a theme, choosing the night or day variant
                // from night mode alone.
                if (nightModeEnable) {
                    this.setTheme(2132018556);
                } else {
                    this.setTheme(2132018559);
                }
                break;
            case "launcher_model_s10":
                if (nightModeEnable) {
                    this.setTheme(2132018557);
                } else {
                    this.setTheme(2132018560);
                }
                break;
            default:
                break;
        }
        setContentView(2131558638);
        // After recreation the FragmentManager restores the sort fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            DrawerSortPreference preFragment = new DrawerSortPreference();
            getFragmentManager().beginTransaction().add(R.id.content_frame, preFragment, "DRAWER_SORT_PREF_ACTIVITY").commit();
        }
    }

    @Override
    public final void setTitleIconColor(int color) {
        // Ignores the requested color and always passes white to the superclass.
        super.setTitleIconColor(Color.WHITE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
