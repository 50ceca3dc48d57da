package app.theme.ui;

import android.content.Context;
import android.widget.RadioGroup;

import com.model.creative.launcher.R;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;

/**
 * The app's merged checked-change listener: kind 0 is the store's tab row (it turns the pager and
 * remembers the tab), kind 1 the wallpaper wall's interval choice; kind 2 belongs to the search
 * screen.
 */
public final class CheckedChangeHandler implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0: {
                KKStoreTabHostActivity activity = (KKStoreTabHostActivity) target;
                // Pages of WallpaperPagerAdapter: themes, wallpapers, live wallpapers, mine.
                int page;
                String tab;
                if (checkedId == R.id.wallpaper_tab) {
                    page = 1;
                    tab = "WALLPAPER";
                    activity.toolbar.setTitle(R.string.wallpaper_store);
                } else if (checkedId == R.id.live_wp_tab) {
                    page = 2;
                    tab = "LIVE_WALLPAPER";
                    activity.toolbar.setTitle(R.string.live_wallpaper_label);
                } else if (checkedId == R.id.iconpack_tab) {
                    page = 3;
                    tab = "MINE";
                    activity.toolbar.setTitle(R.string.sc_my_wallpaper_label);
                } else {
                    page = 0;
                    tab = "THEME";
                    activity.toolbar.setTitle(R.string.app_name);
                }
                activity.tabName = tab;
                activity.viewPager.setCurrentItem(page, false);
                activity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).edit()
                        .putString("pref_last_display_tab", tab).apply();
                return;
            }
            case 1: {
                WallpaperWallPreviewActivity activity = (WallpaperWallPreviewActivity) target;
                long interval;
                if (checkedId == activity.binding.radioButton2.getId()) {
                    interval = 43200000L;
                } else if (checkedId == activity.binding.radioButton3.getId()) {
                    interval = 3600000L;
                } else if (checkedId == activity.binding.radioButton4.getId()) {
                    interval = 1800000L;
                } else {
                    interval = 600000L;
                }
                activity.getSharedPreferences("wallpaper_wall_prefs", Context.MODE_PRIVATE).edit()
                        .putLong("interval_times", interval).apply();
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
