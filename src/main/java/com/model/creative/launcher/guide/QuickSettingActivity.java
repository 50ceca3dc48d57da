package com.model.creative.launcher.guide;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

import executors.ExecutorHolder;

/**
 * The first-run choice of a theme, after the terms (FolderClosure12): ThemeSelectFragment lists the
 * flavour's themes and its button comes here; the chosen theme is stored and its apply task sets
 * the wallpaper.
 */
public class QuickSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /** The step of the first-run setup: 0 the theme choice, 1 once a theme was applied. */
    public static int sState;
    private ThemeSelectFragment mThemeSelectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_setting);
        mThemeSelectFragment = new ThemeSelectFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.quick_setting_container, mThemeSelectFragment).commit();
    }

    /** The fragment's button: applies the chosen theme. */
    @Override
    public void onClick(View v) {
        ThemeSelectFragment.ThemeInfo themeInfo = mThemeSelectFragment.getThemeSelected();
        if (themeInfo == null) {
            finish();
            return;
        }
        SettingData.setThemePackageName(this, themeInfo.themePkg);
        sState = 1;
        ExecutorHolder.execute(Utilities.IS_OS14_LAUNCHER ? new IosThemeApplyTask(this, themeInfo)
                : new LoverThemeApplyTaskB(this, themeInfo));
    }
}
