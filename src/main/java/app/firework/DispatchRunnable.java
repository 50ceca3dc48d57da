/*
 * Runs one of several small UI updates chosen by type, and each branch casts the untyped target
 * and arg to what it needs, so the pair must match the type or run throws ClassCastException. The
 * branches add a particle effect to a running firework scene and call into billing and ad
 * listeners. Others switch a news sidebar between one and two lists, store a weather reply and
 * redraw the clock, start an intent, set a wallpaper from a file, or show a crop activity's
 * spinner. Any type above 7 replaces a notification list.
 */
package app.firework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.WindowManager;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.model.creative.launcher.Utilities;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherInfo;

import tasks.ClockTickRunnable;
import crop.LoadRequest;
import app.launcher.click.NewsSidebarWidget;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // The slot is kept only when there is no engine yet or the engine is running;
                // while the engine is paused the effect is dropped, not queued.
                if ( ((FireworkScene) (this.target)).engine == null || ((FireworkScene) (this.target)).engine.paused == false) {
                    ((FireworkScene) (this.target)).mActiveEffects.add((ParticleSlot) (this.arg));
                }
                break;
            }
            case 1: {
                ((a_2) (this.arg)).k(e0_2.a(24, 3,
                         g0_2.m
                    )
                );
                break;
            }
            case 2: {
                 ((AdListener) (this.arg)).onError((Ad) (this.target),
                    new AdError(
                        -1,
                        "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder."
                    )
                );
                break;
            }
            case 3: {
                final Integer val = (Integer) (this.arg);
                // More than eight items shows both adapters, pinned items in the main one and
                // extra items in the collapsible one, with the toggle visible; a null count takes
                // the short path. E.g. 9 shows the toggle, while 8 hides it with GONE and only the
                // main list is refreshed.
                if (val != null && val > 8) {
                    ((NewsSidebarWidget) (this.target)).mainAdapter.items =
                        ((NewsSidebarWidget) (this.target)).pinnedItems;
                    ((NewsSidebarWidget) (this.target)).mainAdapter.notifyDataSetChanged();
                    ((NewsSidebarWidget) (this.target)).collapsibleAdapter.items =
                        ((NewsSidebarWidget) (this.target)).extraItems;
                    ((NewsSidebarWidget) (this.target)).collapsibleAdapter.notifyDataSetChanged();
                    // Under the launcher flag, the header icon and title are made INVISIBLE,
                    // keeping their space, whereas the short case below uses GONE.
                    if (Utilities.IS_IOS_LAUNCHER) {
                        ((NewsSidebarWidget) (this.target)).toggleButton.setVisibility(0);
                        ((NewsSidebarWidget) (this.target)).headerIcon.setVisibility(4);
                        ((NewsSidebarWidget) (this.target)).headerTitle.setVisibility(4);
                    }
                } else {
                    ((NewsSidebarWidget) (this.target)).mainAdapter.items =
                        ((NewsSidebarWidget) (this.target)).pinnedItems;
                    ((NewsSidebarWidget) (this.target)).mainAdapter.notifyDataSetChanged();
                    ((NewsSidebarWidget) (this.target)).toggleButton.setVisibility(8);
                    if (Utilities.IS_IOS_LAUNCHER) {
                        ((NewsSidebarWidget) (this.target)).headerIcon.setVisibility(8);
                        ((NewsSidebarWidget) (this.target)).headerTitle.setVisibility(8);
                    }
                }
                ((NewsSidebarWidget) (this.target)).autoRefresh = true;
                break;
            }
            case 4: {
                SamsungWeatherClockView view = (SamsungWeatherClockView) this.target;
                WeatherInfo info = view.weatherInfo;
                // A reply that can't be read, or no saved place, leaves the saved weather as it
                // is and posts no tick.
                if (info == null) {
                    return;
                }
                // The reply is parsed into info first. Only if that succeeds are the raw reply,
                // the current time and info written through one editor, so a reply that fails to
                // apply is not stored here.
                try {
                    WidgetWeatherActivity.applyReply(info, (String) this.arg);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                SharedPreferences.Editor editor = view.prefs.edit();
                WidgetWeatherActivity.saveWeatherResponse((String) this.arg, editor);
                WidgetWeatherActivity.saveUpdateTime(System.currentTimeMillis(), editor);
                WidgetWeatherActivity.saveWeatherInfo(info, editor);
                // Posts a ClockTickRunnable to the view's queue, so the follow-up runs on the UI
                // thread after the save.
                view.post(new ClockTickRunnable(view, 16));
                break;
            }
            case 5: {
                // A start that fails, such as an intent with no handler, is only printed, not
                // rethrown.
                try {
                    ((Context) (this.arg)).startActivity((Intent) (this.target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                // Decoding errors, including OutOfMemoryError on a large file, are swallowed and
                // leave source null, which skips the whole wallpaper update.
                Bitmap source = null;
                try {
                    source = BitmapFactory.decodeFile((String) (this.arg));
                } catch (OutOfMemoryError | Exception e) {}
                if (source != null) {
                    // The suggested wallpaper size comes from the activity's resources and window
                    // manager ("window" is the window service name). The bitmap is cropped to that
                    // size and applied, and the size is saved both for this path and as the
                    // general suggestion.
                    PointF point = WallpaperUtils.getWallpaperSuggest(
                        ((ThemeApplyActivity) (this.target)).getResources(),
                        (WindowManager) ((ThemeApplyActivity) (this.target)).getSystemService("window")
                    );
                    WallpaperUtils.realSetWallpaper(
                        (ThemeApplyActivity) (this.target),
                        WallpaperUtils.cropWallpaperBitmap(source, point, null),
                        point
                    );
                    WallpaperUtils.saveSpecialSuggestWallpaperDimension(
                        (ThemeApplyActivity) (this.target),
                        (String) (this.arg),
                        point
                    );
                    WallpaperUtils.saveSuggestWallpaperDimension(
                        (ThemeApplyActivity) (this.target)
                    );
                }
                break;
            }
            case 7: {
                // Reference comparison: the spinner is shown only if this request is still the
                // activity's current one, so a superseded load leaves it alone.
                if (((WallpaperCropActivity) (this.target)).currentRequest == (LoadRequest) (this.arg)) {
                    ((WallpaperCropActivity) (this.target)).loadingView.setVisibility(0);
                }
                break;
            }
            default: {
                // Here target is an ActionRunnable whose own target is the notification view. Its
                // list is cleared, refilled from arg, and the adapter is notified once.
                final ActionRunnable param = (ActionRunnable) (this.target);
                ((NotificationCenterView) (param.target)).notifications.clear();
                ((NotificationCenterView) (param.target)).notifications.addAll((ArrayList) (this.arg));
                ((NotificationCenterView) (param.target)).adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // Overload taking the argument first; the flag only distinguishes the signature.
    public DispatchRunnable(Object arg, int type, Object target, boolean argFirst) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }
}
