package icons;

import android.text.TextUtils;

import com.example.search.view.RippleView;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.widget.RippleCompleteListener;

import app.shortcut.ShortcutInfo2;

/**
 * Merged callback: kind tells which host it serves. Kind 4 refreshes the "Title (n/total)" counter
 * of SelectAppsActivity after the selection changed.
 */
public final class CustomIconManager implements RippleCompleteListener {
    public final Object host;
    public final int kind;

    public CustomIconManager(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public final void refresh() {
        switch (this.kind) {
            case 4: {
                SelectAppsActivity activity = (SelectAppsActivity) this.host;
                if (SelectAppsActivity.allApps == null || TextUtils.isEmpty(activity.title)) {
                    return;
                }
                int count = 0;
                for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                    if (((ShortcutInfo2) SelectAppsActivity.allApps.get(i)).selected) {
                        count++;
                    }
                }
                activity.titleView.setText(activity.title + " (" + count + "/" + SelectAppsActivity.allApps.size() + ")");
                return;
            }
            default:
                return;
        }
    }

    /**
     * Store tab strips: kind 8 the live wallpaper screen's second page, 9 the Mine screen's live
     * wallpapers, 10 and 11 the first page of the theme and wallpaper tab screens.
     */
    @Override
    public void onComplete(RippleView rv) {
        switch (kind) {
            case 8:
                ((LiveWallpaperActivity) host).binding.pager.setCurrentItem(1);
                break;
            case 9:
                ((MineTabActivity) host).selectPage(2);
                break;
            case 10:
                ((ThemeTabActivity) host).selectPage(0);
                break;
            case 11:
                ((WallpaperTabActivity) host).selectTab(0);
                break;
            default:
                break;
        }
    }
}
