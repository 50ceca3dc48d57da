package app.theme.ui;

import android.content.Intent;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.ThemeApplyActivity;

import model.ThemeItem;

/**
 * Applies an installed (package) theme from ThemeApplyActivity: saves it as the current theme,
 * sends ACTION_APPLY_THEME inside this package, then closes the apply dialog.
 */
public final class ApplyThemeRunnable implements Runnable {
    public final ThemeApplyActivity activity;
    public final int position;

    public ApplyThemeRunnable(ThemeApplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        ThemeItem theme = activity.themeData;
        ThemeHelper.setThemePackageName(activity, theme.packageName);
        theme.applied = true;
        Intent intent = new Intent(activity.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", theme.packageName);
        intent.putExtra("EXTRA_THEME_NAME", theme.name);
        intent.putExtra("theme_data", theme);
        intent.putExtra("position", position);
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
        activity.onThemeApplied();
    }
}
