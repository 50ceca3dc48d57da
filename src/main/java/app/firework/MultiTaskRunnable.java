/*
 * Runs one small UI, ad, cache or clock task on a looper or view, chosen by an integer action
 * code, with target cast to the type that branch needs. Branches 0–20 are explicit and every other
 * code animates a music play button. Several branches finish flows started elsewhere: 0 loads the
 * background saved by BitmapSaveTarget, and 8 and 18 refresh screens after their data arrives.
 * Branches 12 and 13 repost this same object after 1000 ms, so one instance keeps ticking once a
 * second for as long as the view accepts posts. Branch 17 tears down a tiled image renderer in a
 * fixed order.
 */
package app.firework;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.photos.views.TiledImageView;
import com.da.config.AdMobBean;
import com.example.search.SearchActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.github.clans.fab.FloatingActionButton;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.clock.ClockView;
import com.tcg.libgdxwallpaper.MainActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import gallery.ImageGroup;
import app.ads.AdManager;
import app.ads.FbInterstitialAd;
import app.freestyle.adapter.TouchAnimationListener;
import app.selector.FolderLoadCallback;
import app.store.listener.TaskRunnable;
import app.widget2.ClockBatteryWidgetLarge;
import app.widget2.ClockBatteryWidgetMedium;
import cache.JournalCache;
import notice.NoticeRunnable;
import panel.PanelRunnable;
import queue.TileQueue;
import okio.Okio;
import okio.Sink;
import app.clock.ClockWidget;
import app.clock.ClockWidgetIos4x4;
import tiles.Tile;
import tiles.TileRenderer;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(); target is cast to a different type in each branch, so a
     * mismatched pair throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public MultiTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The decoder thread is interrupted and joined before any queue or tile is touched, so it has
     * stopped before their textures and bitmaps are freed; if the join itself is interrupted,
     * teardown goes on anyway.
     */
    private final void cancelTiles() {
        TileRenderer renderer = ((TiledImageView) this.target).state.renderer;
        renderer.layoutDirty = true;
        Thread decoder = renderer.decoderThread;
        decoder.interrupt();

        try {
            decoder.join();
        } catch (InterruptedException e) {
        }

        // The upload and decode queues are dropped by nulling their heads, while recycled tiles
        // are popped one at a time so each one's texture and bitmap can be freed.
        synchronized (renderer.queueLock) {
            renderer.uploadQueue.head = null;
            renderer.decodeQueue.head = null;
            // pop every recycled tile and free it
            TileQueue recycled = renderer.recycledQueue;
            Tile tile = (Tile) recycled.head;
            if (tile != null) {
                recycled.head = tile.next;
            }
            while (tile != null) {
                tile.freeTexture();
                if (tile.bitmap != null) {
                    tile.recycleBitmap();
                }
                TileQueue pending = renderer.recycledQueue;
                tile = (Tile) pending.head;
                if (tile != null) {
                    pending.head = tile.next;
                }
            }
        }
        // Active tiles are freed outside queueLock and then cleared, and the tile range is reset
        // to an empty rectangle.
        int size = renderer.activeTiles.size();
        for (int i = 0; i < size; i++) {
            Tile activeTile = (Tile) renderer.activeTiles.valueAt(i);
            activeTile.freeTexture();
            if (activeTile.bitmap != null) {
                activeTile.recycleBitmap();
            }
        }
        renderer.activeTiles.clear();
        renderer.tileRange.set(0, 0, 0, 0);
        // drain the shared tile pool
        while (TileRenderer.tilePool.acquire() != null) {
        }
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                BitmapSaveTarget saveTarget = (BitmapSaveTarget) this.target;
                MainActivity mainActivity = (MainActivity) saveTarget.activity.target;
                // Action 0: loads the file written by BitmapSaveTarget, found through its holder's
                // MainActivity.
                mainActivity.wallpaperApp.scene.loadBackground(saveTarget.path, true);
                return;
            }
            case 1: {
                MediaView mediaView = (MediaView) this.target;
                // Action 1: the media view is rebuilt in order: clear children, drop the old
                // component API, create a new one through the dynamic loader, attach it, then
                // initialize it with the original constructor parameters.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            case 2: {
                View view = (View) this.target;
                ((FloatingActionButton) view).show(true);
                View tagView = (View) view.getTag(2131362566);
                return;
            }
            case 3: {
                JournalCache journalCache = (JournalCache) this.target;
                synchronized (journalCache) {
                    // Action 3: runs only when the cache is initialized and not closed; the
                    // non-short-circuit | evaluates both flags, and all the work happens under the
                    // cache's monitor.
                    if (!(!journalCache.initialized | journalCache.closed)) {
                        try {
                            journalCache.trimToSize();
                        } catch (IOException e) {
                            // A trim failure is only flagged; the rebuild check still runs.
                            journalCache.trimFailed = true;
                        }

                        try {
                            if (journalCache.needsRebuild()) {
                                journalCache.rebuildJournal();
                                // The redundant-operation count is reset only after a rebuild
                                // succeeds.
                                journalCache.redundantOpCount = 0;
                            }
                        } catch (IOException e) {
                            journalCache.rebuildFailed = true;
                            Logger logger = Logger.getLogger(Okio.class.getName());
                            Sink discard = Okio.blackhole();
                            // After a rebuild failure, journal writes go to a buffered blackhole
                            // sink, so later journal output is thrown away rather than written.
                            journalCache.journalWriter = Okio.buffer(discard);
                        }
                    }
                }
                return;
            }
            case 4: {
                AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) this.target;
                indicatorView.setVisibility(View.GONE);
                return;
            }
            case 5:
                ((FbInterstitialAd) this.target).prefetchAd(AdManager.application);
                return;
            case 6:
                ((AdMobBean) this.target).loadAd();
                return;
            case 7: {
                TouchAnimationListener touchListener = (TouchAnimationListener) this.target;
                // Action 7 only sets pressArmed; the listener reads it elsewhere.
                touchListener.pressArmed = true;
                return;
            }
            case 8: {
                FolderLoadCallback callback = (FolderLoadCallback) this.target;
                ArrayList folders = callback.activity.folders;
                // Action 8: a null or empty folder list leaves the progress shown; otherwise
                // progress is hidden and the first folder is shown.
                if (folders != null && !folders.isEmpty()) {
                    ImageSelectorActivity.hideProgress(callback.activity);
                    ImageSelectorActivity selectorActivity = callback.activity;
                    selectorActivity.showFolder((ImageGroup) selectorActivity.folders.get(0));
                }
                return;
            }
            case 9: {
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                ClockBatteryWidgetLarge clockWidget = (ClockBatteryWidgetLarge) this.target;
                boolean is24F = DateFormat.is24HourFormat(clockWidget.getContext());

                // In 24-hour mode the hour is HOUR_OF_DAY (0–23); otherwise HOUR (0–11) is used,
                // with 0 shown as 12, e.g. midnight or noon show 12 and 3 PM shows 3.
                int hour = 12;
                if (is24F) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    int h = Calendar.getInstance().get(Calendar.HOUR);
                    if (h != 0) {
                        hour = h;
                    }
                }
                // The leading "" forces string concatenation, so the digits are joined rather than
                // added: hour 7 gives "0" + "7" = "07", and 15 gives "15".
                clockWidget.hourText.setText("" + hour / 10 + hour % 10);
                clockWidget.minuteText.setText("" + minute / 10 + minute % 10);
                // English is forced whatever the device locale: "EEEE" is the full weekday name
                // and "MMMM dd" the full month name with a two-digit day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date currentTime = new Date(System.currentTimeMillis());
                String dayText = simpleDateFormat.format(currentTime);
                clockWidget.dayText.setText(dayText);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
                String dateText = simpleDateFormat2.format(currentTime);
                clockWidget.dateText.setText(dateText);
                return;
            }
            case 10: {
                // Action 10 repeats action 9 for the medium widget, with the same hour rule and
                // the same two-digit padding.
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                ClockBatteryWidgetMedium clockWidget = (ClockBatteryWidgetMedium) this.target;
                boolean is24F = DateFormat.is24HourFormat(clockWidget.getContext());

                int hour = 12;
                if (is24F) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    int h = Calendar.getInstance().get(Calendar.HOUR);
                    if (h != 0) {
                        hour = h;
                    }
                }
                clockWidget.hourText.setText("" + hour / 10 + hour % 10);
                clockWidget.minuteText.setText("" + minute / 10 + minute % 10);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date currentTime = new Date(System.currentTimeMillis());
                String dayText = simpleDateFormat.format(currentTime);
                clockWidget.dayText.setText(dayText);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
                String dateText = simpleDateFormat2.format(currentTime);
                clockWidget.dateText.setText(dateText);
                return;
            }
            case 11: {
                int hour = Calendar.getInstance().get(Calendar.HOUR);
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                int second = Calendar.getInstance().get(Calendar.SECOND);
                // Action 11: angles in degrees; the first icon moves 30 per hour plus 0.5 per
                // minute and the second 6 per minute, so 3:30 gives 105 and 180.
                boolean paused = ClockView.updatesPaused;
                ClockView clockView = (ClockView) this.target;
                if (paused) {
                    clockView.dateIcon.setRotation(minute / 2.0F + hour * 30);
                    clockView.weekdayIcon.setRotation(minute * 6);
                } else {
                    // While running, seconds add a fraction: 3:30:30 gives 105 + 30/120 = 105.25,
                    // 180 + 30/10 = 183, and the third icon 30 × 6 = 180; when paused the third
                    // icon is left as it was.
                    float seconds = second;
                    clockView.dateIcon.setRotation(seconds / 120.0F + (minute / 2.0F + hour * 30));
                    clockView.weekdayIcon.setRotation(seconds / 10.0F + minute * 6);
                    clockView.alarmIcon.setRotation(second * 6);
                }
                return;
            }
            case 12: {
                ClockWidget tickView = (ClockWidget) this.target;
                // Action 12: the updater is posted only when both it and the handler exist, but
                // the one-second repost below happens either way.
                Runnable tickTask = tickView.updater;
                if (tickTask != null) {
                    Handler handler = tickView.handler;
                    if (handler != null) {
                        handler.post(tickTask);
                    }
                }
                try {
                    // Reposting this same instance makes a once-per-second loop; an exception from
                    // postDelayed is swallowed, which ends the loop.
                    tickView.postDelayed(this, 1000L);
                } catch (Exception e) {
                }
                return;
            }
            case 13: {
                ClockWidgetIos4x4 tickView = (ClockWidgetIos4x4) this.target;
                // Action 13 runs the same one-second loop as action 12 for the 4x4 widget, using
                // its clockUpdater.
                Runnable updateTask = tickView.clockUpdater;
                if (updateTask != null) {
                    Handler handler = tickView.handler;
                    if (handler != null) {
                        handler.post(updateTask);
                    }
                }
                try {
                    tickView.postDelayed(this, 1000L);
                } catch (Exception e) {
                }
                return;
            }
            case 14: {
                ThemeEachCategoryActivity categoryActivity = (ThemeEachCategoryActivity) this.target;
                Dialog dialog = categoryActivity.progressDialog;
                // Action 14: the dialog is dismissed if present; the timeout toast shows only when
                // the theme list exists and is empty, never when it is null.
                if (dialog != null) {
                    dialog.dismiss();
                }

                ArrayList themes = categoryActivity.themes;
                if (themes != null && themes.size() <= 0) {
                    Toast.makeText(categoryActivity, "Time out, please check later", 0).show();
                }

                return;
            }
            case 15: {
                WallpaperSetActivity setActivity = (WallpaperSetActivity) this.target;
                setActivity.getClass();
                return;
            }
            case 16:
                try {
                    ((SharedPreferences.Editor) this.target).commit();
                } catch (Exception e) {
                }
                return;
            case 17:
                // Action 17 frees everything owned by the tiled view's renderer.
                cancelTiles();
                return;
            case 18: {
                TaskRunnable task = (TaskRunnable) this.target;
                ((WallpaperWallPreviewActivity) task.getPayload()).binding.loadingView.setVisibility(View.GONE);
                WallpaperWallPreviewActivity preview = (WallpaperWallPreviewActivity) task.getPayload();
                preview.binding.summaryText.setText(preview.getResources()
                        .getString(2131953679, Integer.valueOf(((WallpaperWallPreviewActivity) task.getPayload()).wallpapers.size())));
                ((WallpaperWallPreviewActivity) task.getPayload()).adapter.notifyDataSetChanged();
                // The wall view's list of pictures changed (new ones were added).
                ((WallpaperWallPreviewActivity) task.getPayload()).binding.wallpaperView.state.changed = true;
                return;
            }
            case 19: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                // The hot-word card spins while its words load; refreshHotWords swaps back.
                searchActivity.hotWordBinding.spinIcon.setVisibility(View.VISIBLE);
                searchActivity.hotWordBinding.refreshIcon.setVisibility(View.GONE);
                // Action 19 starts the spin animator after swapping the icons.
                searchActivity.spinAnimator.start();
                return;
            }
            case 20: {
                OverlayService overlay = (OverlayService) this.target;
                // Action 20: the window manager is fetched on first use, and each view is removed
                // and re-added with its own layout params; each step has its own try, so a failed
                // remove still lets the add run.
                if (overlay.windowManager == null) {
                    overlay.windowManager = (WindowManager) overlay.getSystemService("window");
                }
                View floatingView = overlay.floatingView;
                if (floatingView != null) {
                    try {
                        overlay.windowManager.removeView(floatingView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ViewManager manager = overlay.windowManager;
                        View view = overlay.floatingView;
                        manager.addView(view, view.getLayoutParams());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ControlCenterPanel controlCenter = overlay.controlCenterView;
                if (controlCenter != null) {
                    try {
                        controlCenter.windowManager.removeView(controlCenter);
                    } catch (Exception e) {
                    }
                    // The panel is re-added while INVISIBLE, and its follow-up runnable is posted
                    // to run after it is attached again.
                    controlCenter.setVisibility(View.INVISIBLE);
                    try {
                        controlCenter.windowManager.addView(controlCenter, controlCenter.getLayoutParams());
                    } catch (Exception e) {
                    }
                    controlCenter.post(new PanelRunnable(controlCenter, 19));
                }
                NotificationCenterView notificationCenter = overlay.notificationCenterView;
                if (notificationCenter != null) {
                    try {
                        notificationCenter.windowManager.removeView(notificationCenter);
                    } catch (Exception e) {
                    }
                    // The notification center gets the same remove, hide, re-add and post sequence
                    // as the control panel.
                    notificationCenter.setVisibility(View.INVISIBLE);
                    try {
                        notificationCenter.windowManager.addView(notificationCenter, notificationCenter.getLayoutParams());
                    } catch (Exception e) {
                    }
                    notificationCenter.post(new NoticeRunnable(notificationCenter, 20));
                }
                return;
            }
            default:
                ControlCenterPanel panelView = (ControlCenterPanel) this.target;
                // Any action code outside 0–20: the play button animates back to full scale on
                // both axes over 100 ms.
                panelView.musicControl.playButton.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
        }
    }
}
