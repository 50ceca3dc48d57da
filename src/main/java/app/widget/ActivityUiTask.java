package app.widget;

import android.view.View;

import app.helper.WallpaperUtil2;

import com.model.creative.widget.clock.ClockView;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.MineWallpaperView;

/**
 * The app's Runnable whose kind picks the job; target is the object it works on. Kind 9 is the
 * clock widget's second tick: it redraws the hands and comes back a second later, until the view
 * drops its callbacks. Kind 17 is the control-center panel's settings hint, shown after the first layout
 * until the user has opened the control-center settings once. Kind 10 is the Mine tab's scan of the downloaded
 * wallpapers' thumbnails off the UI thread; the list and its adapter take them on the UI thread, after setupView.
 * Kind 13 writes the search-bar widget's date. Kind 15 shows the search screen's hot words that SearchTask read
 * from its cache. Kind 7: the photo frame's archive is downloaded (FrameDownloadCallback), and the picked photo goes
 * into the frame. The other kinds (11, 12) belong to their parts.
 */
public final class ActivityUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7:
                ((app.landetia.ui.FrameDownloadCallback) target).owner.onFrameDownloaded();
                return;
            case 9: {
                ClockView clockView = (ClockView) target;
                if (clockView.handler != null && clockView.updateTask != null) {
                    clockView.handler.post(clockView.updateTask);
                }
                clockView.postDelayed(this, 1000L);
                return;
            }
            case 10: {
                MineWallpaperView view = (MineWallpaperView) target;
                view.wallpapers = WallpaperUtil2.listThumbs();
                view.activity.runOnUiThread(() -> {
                    view.wallpaperPaths = view.wallpapers;
                    view.items = MineWallpaperView.buildWallpaperList(view.wallpapers);
                    view.wallpaperAdapter.notifyDataSetChanged();
                });
                return;
            }
            case 13: // the search-bar widget's date styles (3, 4): the date text
                ((searchwidget.SearchWidgetView) target).updateDateText();
                return;
            case 15: { // the search screen's hot words, read from the cache
                com.example.search.SearchActivity searchActivity = (com.example.search.SearchActivity) target;
                searchActivity.hotWordBinding.getRoot().setVisibility(View.VISIBLE);
                searchActivity.refreshHotWords();
                return;
            }
            case 17: {
                ControlCenterPanel panel = (ControlCenterPanel) target;
                boolean show = panel.context.getSharedPreferences("pref_control_center_prefernce", 0)
                        .getBoolean("pref_is_show_setting_text", true);
                panel.hintText.setVisibility(show ? View.VISIBLE : View.GONE);
                panel.hintView.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                throw new IllegalStateException("no job for kind " + kind);
        }
    }
}
