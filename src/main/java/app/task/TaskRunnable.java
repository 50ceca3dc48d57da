/*
 * Runs one of many small UI and background jobs through a single Runnable, picking the job by an
 * integer type and casting a shared target object to the class that job needs. Callers build an
 * instance with the target and type, then post or run it. Most branches read or write fields on
 * the target directly, such as drag state, animators, layout params, players and flags, so the
 * target's own code and this class share that state. One branch reposts itself on a timer, and
 * another posts a second instance of this class so that two jobs run in sequence.
 */
package app.task;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import app.animation.TeachingAnimationListener;
import app.clock.ImageClockWidget;
import app.click.TypedClickListener;
import app.icon.PrimeHelper;
import app.jobs.JobRunnable;
import app.listeners.DelayedTask;
import app.ads.AdManager;
import stream.BitmapLoader;
import app.billing.BillingHelper;
import app.pager.PreviewLoader;
import app.prefs.PrefsManager;
import app.util5.AppUtils;
import app.widget2.GallerySlideshowWidget;
import notification.overlay.CleanupThread;
import notification.overlay.ImageViewHolder;
import scheme.ColorOverlayGroup;
import ui.SlidingMenuStateRunnable;

import com.da.config.AdMobBean;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.preview.PreviewActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.DraggableGridViewPager;
import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.example.search.view.RippleView;
import com.model.creative.widget.clock.ClockView;
import com.spx.egl.MPlayerView;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.LongPressChecker;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherTask;
import com.weather.widget.WidgetWeatherActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Has no state besides the two final fields, so one instance can be posted again and always
 * repeats the same job on the same target.
 */
public final class TaskRunnable implements Runnable {

   /**
    * Selects the switch branch in run(); values 0 to 20 have their own branches, and any other
    * value falls to the default branch.
    */
   public final int type;
   /**
    * Cast to a different class in each branch, so a target that does not match its type fails with
    * a ClassCastException when run() executes.
    */
   public final Object target;

   public TaskRunnable(Object obj, int t) {
      type = t;
      target = obj;
   }
   
   @Override
   public final void run() {
      // Each case reads the target only after casting it, and most cases end with break so that
      // only one job runs per call.
      switch (type) {
         // Repaints the ripple view so its next ripple frame is drawn; type 13 does the same
         // thing.
         case 0:
            ((RippleView)target).invalidate();
            break;
         case 1:
            // Fires when the pager's long-press delay runs out, and turns the pending press into a
            // drag only if the press was not cancelled in the meantime.
            DraggableGridViewPager gp = (DraggableGridViewPager) target;
            if (gp.longPressPending) {
               gp.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
               // The cell under the finger becomes the dragged cell, before downIndex is reset to
               // -1 at the end of this block.
               gp.draggedIndex = gp.downIndex;
               final ViewParent parent = gp.getParent();
               // Stops parent containers from taking over the touch stream while the drag is
               // active.
               if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
               // A last target of -1 means no drop target has been reached yet.
               gp.lastTargetIndex = -1;
               gp.startDrag();
               gp.downIndex = -1;
               gp.longPressPending = false;
            }
            break;
         case 2:
            final LongPressChecker lp = (LongPressChecker) target;
            // A long click is performed only if the view is still attached and long-clickable and
            // has window focus, and only once; the pressed flag blocks repeats until it is cleared
            // somewhere else.
            if (lp.view.isLongClickable() && lp.view.getParent() != null) {
               if (lp.view.hasWindowFocus() && !lp.pressed && lp.view.performLongClick()) {
                    // Clears the pressed look once the long click has been handled.
                    lp.view.setPressed(false);
                    lp.pressed = true;
               }
            }
            break;
         
         case 3:
            final WeatherTask w = (WeatherTask) target;
            WeatherData weatherData = null;
            try {
               // Queries weather for the activity's location and parses the reply; any exception
               // ends the job without sending a message to the activity.
               weatherData = app.util6.AppUtils.parseWeatherInfo(WidgetWeatherActivity.queryWeather(w.activity.location));
            } catch (Exception e) {
               e.printStackTrace();
               return;
            }
            final WidgetWeatherActivity ac  = w.activity;
            try {
               // Keeps the city and country names the activity already shows when it has a
               // non-empty city, so the parsed data does not replace the place name; a null result
               // is still sent below, with a null obj.
               if (weatherData != null && !TextUtils.isEmpty(ac.weatherInfo.city)) {
               	weatherData.city = ac.weatherInfo.city;
               	weatherData.country = ac.weatherInfo.country;
               }
               // The parsed data goes to the activity's handler with what set to 0x69, so the
               // activity handles it on the handler's thread.
               final Message msg = Message.obtain();
               msg.what = 0x69;
               msg.obj = weatherData;
               ac.handler.sendMessage(msg);
            } catch (Exception e1) {
               e1.printStackTrace();
            }
            break;
            
         case 4:
            final BillingHelper bhp = (BillingHelper) target;
            // Tells the listener that setup has finished, then runs the type-4 job at once if the
            // client is connected, or queues it to run when the client is ready.
            bhp.listener.onBillingClientSetupFinished();
            final Runnable r20 = new JobRunnable(bhp, 4);
            if (bhp.connected) r20.run();
            else bhp.runWhenReady(r20);
            break;
         
         case 5:
            final AdMobBean adMobBean = (AdMobBean) target;
            // Initialises the ad configuration with the application object held by AdManager.
            adMobBean.init(AdManager.application);
            break;
         
         case 6:
            final TeachingView tv = (TeachingView) target;
            // Changes nothing unless the launcher's flag to show the teaching view is set.
            if (Launcher.isShowTeachingView) {
               if (tv.hintView != null) {
                  tv.hintView.setVisibility(View.GONE);
               }
               if (tv.mOval != null) {
                  tv.mOval.setVisibility(View.GONE);
               }
               if (tv.mTitle != null) {
                  tv.mArrowLeft.setVisibility(View.VISIBLE);
               }
               if (tv.mArrowLeft != null) {
                  tv.mArrowRight.setVisibility(View.GONE);
               }
               if (tv.mTitle != null) {
                  tv.mArrowDown.setVisibility(View.VISIBLE);
               }
               if (tv.mArrowDown != null) {
                  tv.mCursor.setVisibility(View.VISIBLE);
               }
               if (tv.mDescription != null) {
                  tv.mDescription.setVisibility(View.VISIBLE);
               }
               if (tv.mArrowLeft != null) {
                  // Returns the left arrow to its resting position, undoing any offset from an
                  // earlier run.
                  tv.mArrowLeft.setTranslationX(0);
                  tv.mArrowLeft.setTranslationY(0);
               }
               // Loads the heartbeat animation only on the first run; on later runs the existing
               // animation is cancelled and reused, so only one instance drives the cursor.
               if (tv.mAnimation == null) {
                  tv.mAnimation = AnimationUtils.loadAnimation(tv.mLauncher, R.anim.cling_heartbeat);
               } else {
                  tv.mAnimation.cancel();
               }
               if (tv.mAnimation != null) {
                  // A fresh listener is attached on each run and takes over from the one attached
                  // before.
                  tv.mAnimation.setAnimationListener(new TeachingAnimationListener(tv));
               }
               if (tv.mCursor != null) {
                  tv.mCursor.startAnimation(tv.mAnimation);
               }
            }
            break;
            
         case 7:
            try {
               final Context pp = (Context) target;
               // Stores the advertising id in a static field; if fetching fails, the stack trace
               // is printed and the field keeps its previous value.
               PrimeHelper.cachedStoreId = PrimeHelper.fetchAdvertisingId(pp).id;
            } catch (Exception e1) {
               e1.printStackTrace();
            }
            break;
            
         case 8:
            final PreviewLoader previewLoader = (PreviewLoader) target;
            // The preview source is set up first and then marked as started, so a reader of
            // previewStarted sees true only after setup has returned.
            MainActivity.setupPreview((PreviewActivity) previewLoader.source);
            ((PreviewActivity) previewLoader.source).previewStarted = true;
            break;
         
         case 9:
            final GallerySlideshowWidget gsw = (GallerySlideshowWidget) target;
            // An empty or missing path list skips the picture update, but the job still reposts
            // itself below.
            if (!AppUtils.isEmptyCollection(gsw.pathList)) {
               // Picks a uniform random index in the range 0 to size minus 1, so the same picture
               // can come up twice in a row.
               gsw.lastSavedPath = (String) gsw.pathList.get(new Random().nextInt(gsw.pathList.size()));
               File f = new File(gsw.lastSavedPath);
               // A path whose file no longer exists leaves the current picture and texts in place.
               if (f.exists()) {
               	Bitmap bt = null;
               	// On Android Q the file is decoded through a content Uri found for its path, and
               	// on other versions straight from the path; if no Uri is found, bt stays null and
               	// the image view is cleared.
               	if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
               		Uri p = Utilities.getUriFromFilePath(gsw.getContext(), gsw.lastSavedPath);
               		if (p != null)
                		bt = BitmapLoader.decodeUri(gsw.getContext(), p, gsw.thumbSize, gsw.thumbSize);
               	} else {
               		bt = BitmapLoader.decodeFile(gsw.thumbSize, gsw.thumbSize, gsw.lastSavedPath);
               	}	
                  gsw.photoView.setImageBitmap(bt);
                  final long ts = f.lastModified();
                  final Date date = new Date(ts);
                  // Shows only the year and month of the file's last-modified time, formatted as
                  // yyyy-MM.
                  final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                  final String dateText = simpleDateFormat.format(date);
                  gsw.subtitleView.setText(dateText);
                  String fileName   = f.getName();
                  // Strips the last extension only: a file named a.b.png is shown as a.b, while
                  // .hidden has its dot at index 0 and is shown unchanged.
                  int dotIndex      = fileName.lastIndexOf(".");
                  if (dotIndex > 0) fileName = fileName.substring(0, dotIndex);
                  gsw.titleView.setText(fileName);
               }
            }
            // show the next random picture in 10 seconds
            gsw.postDelayed(this, 10000);
            break;
         
         case 10:
            final GuideSetDefaultActivity activity = (GuideSetDefaultActivity) target;
            // The overlay is made fully opaque before the fade and slide animators start, so they
            // begin from a visible state.
            activity.overlay.setAlpha(1f);
            activity.fadeAnimator.start();
            activity.slideAnimator.start();
           
            final GuideSetDefaultView defaultView = activity.defaultView;
            // Stops here when there is no default view or its pulse count has reached zero, so the
            // pulses run only a limited number of times.
            if (defaultView == null || defaultView.pulseCount == 0) break;
            final AnimatorSet pulseAnimator = defaultView.pulseAnimator;
            if (pulseAnimator != null) pulseAnimator.start();
            // The count goes down even when no pulse animator exists, so each call that gets this
            // far uses up one pulse.
            defaultView.pulseCount--;
            break;

         case 11:
            final ClockView clockView = (ClockView) target;
            // The theme key saved in settings is the fallback, and a non-empty key set on the view
            // itself takes priority.
            String themeKey = SettingData.getWidgetClockThemeKey(clockView.getContext());
            if (!TextUtils.isEmpty(clockView.themeKey)) {
                themeKey =clockView.themeKey;
            }
            // Resets the shared parts of the layout first, hiding the minute icon, restoring the
            // stacking order, zeroing the indicator's margins and resetting its scale, so each
            // theme below starts from the same base and changes only what it needs.
            clockView.digitMinuteIcon.setVisibility(View.GONE);
            clockView.dateIcon.bringToFront();
            clockView.weekdayIcon.bringToFront();
            clockView.alarmIcon.bringToFront();
            // Margins are written into the view's existing layout params object; the values set
            // here and in themes 13 and 16 are read from that same object at layout time.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) clockView.indicatorView.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = 0;
            clockView.indicatorView.setScaleX(1F);
            clockView.indicatorView.setScaleY(1F);

            // The first and second built-in themes leave the minute icon hidden and empty, and
            // they let the clock run.
            if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_first")) {
                clockView.digitHourIcon.setImageResource(2131231071);
                clockView.digitMinuteIcon.setImageDrawable(null);
                clockView.dateIcon.setImageResource(2131231072);
                clockView.weekdayIcon.setImageResource(2131231073);
                clockView.alarmIcon.setImageResource(2131231074);
                clockView.setPaused(false);
            } else if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_second")) {
                clockView.digitHourIcon.setImageResource(2131231080);
                clockView.digitMinuteIcon.setImageDrawable(null);
                clockView.dateIcon.setImageResource(2131231081);
                clockView.weekdayIcon.setImageResource(2131231082);
                clockView.alarmIcon.setImageResource(2131231083);
                clockView.setPaused(false);
            } else if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_third")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_fourth")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_fifth")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_6")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_7")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_8")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_9")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_10")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_11")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_12")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_13")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_14")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_15")
                        || TextUtils.equals(themeKey, "kk_clock_theme_key_default_16")) {
                // Every theme in this group starts with a visible minute icon, a default minute
                // image and the clock running; the switch then replaces the images, and only the
                // third theme pauses the clock again.
                clockView.digitMinuteIcon.setVisibility(View.VISIBLE);
                clockView.digitMinuteIcon.setImageResource(2131231085);
                clockView.setPaused(false);
                switch (themeKey) {
                    case "kk_clock_theme_key_default_6":
                        clockView.digitHourIcon.setImageResource(2131231048);
                        clockView.digitMinuteIcon.setImageResource(2131231047);
                        clockView.dateIcon.setImageResource(2131231049);
                        clockView.weekdayIcon.setImageResource(2131231050);
                        clockView.alarmIcon.setImageResource(2131231051);
                        // Themes 6, 9 and the fifth theme raise some icons again after the reset
                        // ordering, so those icons are drawn above the others.
                        clockView.dateIcon.bringToFront();
                        clockView.alarmIcon.bringToFront();
                        break;
                    case "kk_clock_theme_key_default_7":
                        clockView.digitHourIcon.setImageResource(2131231052);
                        clockView.digitMinuteIcon.setImageResource(2131231053);
                        clockView.dateIcon.setImageResource(2131231054);
                        clockView.weekdayIcon.setImageResource(2131231055);
                        clockView.alarmIcon.setImageDrawable(null);
                        break;
                    case "kk_clock_theme_key_default_8":
                        clockView.digitHourIcon.setImageResource(2131231056);
                        clockView.digitMinuteIcon.setImageResource(2131231057);
                        clockView.dateIcon.setImageResource(2131231058);
                        clockView.weekdayIcon.setImageResource(2131231059);
                        clockView.alarmIcon.setImageResource(2131231060);
                        break;
                    case "kk_clock_theme_key_default_9":
                        clockView.digitHourIcon.setImageResource(2131231062);
                        clockView.digitMinuteIcon.setImageResource(2131231061);
                        clockView.dateIcon.setImageResource(2131231063);
                        clockView.weekdayIcon.setImageResource(2131231064);
                        clockView.alarmIcon.setImageResource(2131231065);
                        clockView.dateIcon.bringToFront();
                        clockView.alarmIcon.bringToFront();
                        break;
                    case "kk_clock_theme_key_default_10":
                        clockView.digitHourIcon.setImageResource(2131231018);
                        clockView.digitMinuteIcon.setImageDrawable(null);
                        clockView.dateIcon.setImageResource(2131231019);
                        clockView.weekdayIcon.setImageResource(2131231020);
                        clockView.alarmIcon.setImageResource(2131231021);
                        break;
                    case "kk_clock_theme_key_default_11":
                        clockView.digitHourIcon.setImageResource(2131231022);
                        clockView.digitMinuteIcon.setImageDrawable(null);
                        clockView.dateIcon.setImageResource(2131231023);
                        clockView.weekdayIcon.setImageResource(2131231024);
                        break;
                    case "kk_clock_theme_key_default_12":
                        clockView.digitHourIcon.setImageResource(2131231025);
                        clockView.digitMinuteIcon.setImageDrawable(null);
                        clockView.dateIcon.setImageResource(2131231026);
                        clockView.weekdayIcon.setImageResource(2131231027);
                        clockView.alarmIcon.setImageResource(2131231028);
                        break;
                    case "kk_clock_theme_key_default_13":
                        // Offsets the indicator by a fraction of the hour icon's measured size: an
                        // icon 200 by 200 gives a top margin of 16 and a left margin of 20. Before
                        // the icon has been measured, both margins are 0.
                        params.topMargin = (int) (clockView.digitHourIcon.getMeasuredHeight() * 0.08f);
                        params.leftMargin = (int) (clockView.digitHourIcon.getMeasuredWidth() * 0.1f);
                        clockView.digitHourIcon.setImageResource(2131231029);
                        clockView.digitMinuteIcon.setImageResource(2131231030);
                        clockView.dateIcon.setImageResource(2131231031);
                        clockView.weekdayIcon.setImageResource(2131231032);
                        clockView.alarmIcon.setImageResource(2131231033);
                        break;
                    case "kk_clock_theme_key_default_14":
                        clockView.digitHourIcon.setImageResource(2131231034);
                        clockView.digitMinuteIcon.setImageResource(2131231035);
                        clockView.dateIcon.setImageResource(2131231036);
                        clockView.weekdayIcon.setImageResource(2131231037);
                        clockView.alarmIcon.setImageResource(2131231038);
                        break;
                    case "kk_clock_theme_key_default_15":
                        clockView.digitHourIcon.setImageResource(2131231039);
                        clockView.digitMinuteIcon.setImageDrawable(null);
                        clockView.dateIcon.setImageResource(2131231040);
                        clockView.weekdayIcon.setImageResource(2131231041);
                        clockView.alarmIcon.setImageDrawable(null);
                        break;
                    case "kk_clock_theme_key_default_16":
                        // Moves the indicator down by 13 percent of the hour icon's measured
                        // height, for example 26 for a height of 200, and shrinks it to 85
                        // percent.
                        params.topMargin = (int) (clockView.digitHourIcon.getMeasuredHeight() * 0.13f);
                        clockView.indicatorView.setScaleX(0.85F);
                        clockView.indicatorView.setScaleY(0.85F);

                        clockView.digitHourIcon.setImageResource(2131231042);
                        clockView.digitMinuteIcon.setImageResource(2131231043);
                        clockView.dateIcon.setImageResource(2131231044);
                        clockView.weekdayIcon.setImageResource(2131231045);
                        clockView.alarmIcon.setImageResource(2131231046);
                        break;
                    case "kk_clock_theme_key_default_fifth":
                        clockView.digitHourIcon.setImageResource(2131231066);
                        clockView.digitMinuteIcon.setImageResource(2131231067);
                        clockView.dateIcon.setImageResource(2131231068);
                        clockView.weekdayIcon.setImageResource(2131231069);
                        clockView.alarmIcon.setImageResource(2131231070);
                        clockView.weekdayIcon.bringToFront();
                        clockView.dateIcon.bringToFront();
                        break;
                    case "kk_clock_theme_key_default_third":
                        clockView.digitHourIcon.setImageResource(2131231084);
                        clockView.digitMinuteIcon.setImageResource(2131231085);
                        clockView.dateIcon.setImageResource(2131231086);
                        clockView.weekdayIcon.setImageResource(2131231087);
                        clockView.alarmIcon.setImageDrawable(null);
                        clockView.setPaused(true);
                        break;
                    case "kk_clock_theme_key_default_fourth":
                        clockView.digitHourIcon.setImageResource(2131231075);
                        clockView.digitMinuteIcon.setImageResource(2131231076);
                        clockView.dateIcon.setImageResource(2131231077);
                        clockView.weekdayIcon.setImageResource(2131231078);
                        clockView.alarmIcon.setImageResource(2131231079);
                        break;
                }
            }
            else {
                // themes from the external clock theme package
                try {
                    // Any other key is looked up in an external theme package; if that package is
                    // not installed, this call throws and the catch below falls back to the first
                    // built-in theme.
                    Context remote = clockView.getContext().createPackageContext("com.kk.kkwidget.kkclockwidgettheme",
                            Context.CONTEXT_IGNORE_SECURITY);
                    if (remote != null) {
                        Resources res = remote.getResources();
                        // getIdentifier returns 0 for a missing resource, so a zero id marks an
                        // array the package does not provide.
                        int themeKeyListId = res.getIdentifier("widget_clock_style_list_key", "array", "com.kk.kkwidget.kkclockwidgettheme");
                        int dialListId = res.getIdentifier("widget_clock_style_list_dial", "array", "com.kk.kkwidget.kkclockwidgettheme");
                        int hourListId = res.getIdentifier("widget_clock_style_list_hour", "array", "com.kk.kkwidget.kkclockwidgettheme");
                        int minuteListId = res.getIdentifier("widget_clock_style_list_minute", "array", "com.kk.kkwidget.kkclockwidgettheme");
                        int secondsListId = res.getIdentifier("widget_clock_style_list_second", "array", "com.kk.kkwidget.kkclockwidgettheme");

                        // The seconds array is optional, and its presence decides whether the
                        // clock runs or is paused.
                        boolean hasSeconds = secondsListId != 0;

                        // Without all four of the key, dial, hour and minute arrays, the external
                        // theme is not applied and the icons stay as they were.
                        if (dialListId != 0 && themeKeyListId != 0 && hourListId != 0 && minuteListId != 0) {

                            String[] clockKeyList = res.getStringArray(themeKeyListId);
                            TypedArray clockDialList = res.obtainTypedArray(dialListId);
                            TypedArray clockHourList = res.obtainTypedArray(hourListId);
                            TypedArray clockMinuteList = res.obtainTypedArray(minuteListId);
                            clockView.setPaused(!hasSeconds);
                            TypedArray clockSecondsList = null;
                            // The seconds list is read only when ClockView.updatesPaused is false,
                            // as it is after the view has been unpaused.
                            if (!ClockView.updatesPaused) clockSecondsList = res.obtainTypedArray(secondsListId);

                            //判断各个主题对应的图标数是相等的
                            if (clockKeyList.length == clockDialList.length() && clockKeyList.length == clockHourList.length() && clockKeyList.length == clockMinuteList.length()) {
                                // Scans the key list for the current theme key and stops at the
                                // first match; images are taken from the same index in each array,
                                // so a key with no match leaves the icons unchanged.
                                for (int i = 0; i < clockKeyList.length; i++) {
                                    if (TextUtils.equals(themeKey, clockKeyList[i])) {
                                        // The dial image goes to the hour icon, the hour image to
                                        // the date icon and the minute image to the weekday icon.
                                        clockView.digitHourIcon.setImageDrawable(res.getDrawable(clockDialList.getResourceId(i, 0)));
                                        clockView.dateIcon.setImageDrawable(res.getDrawable(clockHourList.getResourceId(i, 0)));
                                        clockView.weekdayIcon.setImageDrawable(res.getDrawable(clockMinuteList.getResourceId(i, 0)));
                                        // The alarm icon shows the seconds image only while
                                        // updates run, and is hidden but still takes its space
                                        // while they are paused.
                                        clockView.alarmIcon.setVisibility(ClockView.updatesPaused ? View.INVISIBLE : View.VISIBLE);
                                        if (!ClockView.updatesPaused) {
                                            if (clockSecondsList != null) clockView.alarmIcon.setImageDrawable(res.getDrawable(clockSecondsList.getResourceId(i, 0)));
                                        }
                                        break;
                                    }
                                }
                                // The typed arrays are recycled here, once the matching index has
                                // been read from each of them.
                                clockDialList.recycle();
                                clockHourList.recycle();
                                clockMinuteList.recycle();
                                if (clockSecondsList != null) clockSecondsList.recycle();
                            }
                        }
                    }
                }
                catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // Falls back to the first built-in theme's images and saves its key, so later
                    // runs use that theme directly and do not try the missing package again.
                    clockView.digitHourIcon.setImageResource(2131231071);
                    clockView.dateIcon.setImageResource(2131231072);
                    clockView.weekdayIcon.setImageResource(2131231073);
                    clockView.alarmIcon.setImageResource(2131231074);
                    SettingData.setWidgetClockThemeKey(clockView.getContext(), "kk_clock_theme_key_default_first");
                }
            }
            // Colour tinting applies only when Utilities.IS_XDROID_LAUNCHER is set, and the minute
            // icon's tint is always cleared first.
            if (Utilities.IS_XDROID_LAUNCHER) {
                clockView.digitMinuteIcon.clearColorFilter();
                // Icons are tinted from the wallpaper colour scheme only when a theme key is
                // present and the clock_color_adapter_wallpaper preference is on; otherwise every
                // tint is cleared.
                if (!TextUtils.isEmpty(themeKey)
                        && PreferenceManager.getDefaultSharedPreferences(clockView.getContext()).getBoolean("clock_color_adapter_wallpaper", false)) {
                    IconCache cache = LauncherAppState.INSTANCE.getNoCreate().getIconCache();
                    // Without an icon cache the whole case ends here, skipping the tinting and the
                    // break below.
                    if (cache == null) break;
                    try {
                        if (cache.getColorScheme() != null) {
                            ColorOverlayGroup colorScheme = cache.getColorScheme();
                            // The hour icon gets accent colour 2; the minute icon gets neutral
                            // colour 9 for themes 6 and 9 and neutral colour 7 for all others;
                            // date and weekday get neutral 9 and 7.
                            clockView.digitHourIcon.setColorFilter(ColorOverlayGroup.accentColors().get(2));
                            if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_6")
                                    || TextUtils.equals(themeKey, "kk_clock_theme_key_default_9")) {
                                clockView.digitMinuteIcon.setColorFilter(ColorOverlayGroup.neutralColors().get(9));
                            } else {
                                clockView.digitMinuteIcon.setColorFilter(ColorOverlayGroup.neutralColors().get(7));
                            }
                            clockView.dateIcon.setColorFilter(ColorOverlayGroup.neutralColors().get(9));
                            clockView.weekdayIcon.setColorFilter(ColorOverlayGroup.neutralColors().get(7));
                        }
                    } catch (Exception e) {
                        // leave the current colors when the wallpaper colors can't be applied
                    }
                } else {
                    clockView.digitHourIcon.clearColorFilter();
                    clockView.digitMinuteIcon.clearColorFilter();
                    clockView.dateIcon.clearColorFilter();
                    clockView.weekdayIcon.clearColorFilter();
                }
            }

            break;

         case 12:
            // Calendar.HOUR runs from 0 to 11, so the hour hand turns 30 degrees per hour on a
            // 12-hour dial.
            final int oldH = Calendar.getInstance().get(Calendar.HOUR);
            final int oldM = Calendar.getInstance().get(Calendar.MINUTE);
            final int oldS = Calendar.getInstance().get(Calendar.SECOND);
            final ImageClockWidget clk = (ImageClockWidget) target;
            // The hour hand also turns half a degree per minute and 1/120 of a degree per second,
            // so 3:30:00 gives 90 + 15 + 0 = 105 degrees.
            clk.clockImage2.setRotation(oldH*30 + oldM/2f + oldS/120f);
            // The minute hand turns 6 degrees per minute plus a tenth of a degree per second, so
            // 30 minutes and 0 seconds gives 180 degrees.
            clk.clockImage3.setRotation(oldM*6 + oldS/10f);
            // The second hand turns 6 degrees per second, so 15 seconds gives 90 degrees.
            clk.clockImage4.setRotation(oldS*6);
            break;
         case 13:
            final RippleView rv = (RippleView)target;
            rv.invalidate();
            break;

         case 14:
            ((ThemeApplyActivity)target).layoutReady = true;
            break;

         case 15:
            final ThemePreviewActivity tpa = (ThemePreviewActivity)target;
            // Hides the progress view and then tells the user the theme is applied.
            tpa.getBinding().progressView.setVisibility(View.GONE);
            Toast.makeText(tpa, "Theme applied, go back to desktop to use", Toast.LENGTH_LONG).show();
            break;

         case 16:
            final PrefsManager builder = (PrefsManager) target;
            // commit() writes each stored editor synchronously on the running thread, and its
            // boolean result is ignored.
            for (Object e : builder.editors.values()) ((SharedPreferences.Editor) e).commit();
            break;

         case 17:
            final MPlayerView player = (MPlayerView) ((DelayedTask) target).first;
            // A player is created only once; if the view already has one, this job does nothing.
            if (player.mediaPlayer == null) {
               player.mediaPlayer = new MediaPlayer();
               player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
               player.mediaPlayer.setScreenOnWhilePlaying(true);
               player.mediaPlayer.setOnPreparedListener(player);
               // The player loops and keeps the screen on, and the view itself is told when
               // preparation finishes.
               player.mediaPlayer.setLooping(true);
               Surface surface = null;
               // wait until the render surface is ready
               while ((surface = player.renderer.surface) == null) try {
                  Thread.sleep(30);
               } catch (Exception e) {
                  e.printStackTrace();
               }
               try {
                  // No source path reaches the player here; the failing setDataSource is caught
                  // and the player is not prepared without a source.
                  player.mediaPlayer.setDataSource((String) null);
               } catch (IOException | RuntimeException e) {
                  e.printStackTrace();
                  break;
               }
               // The surface is attached before prepareAsync, which returns at once and reports
               // through the prepared listener set above.
               player.mediaPlayer.setSurface(surface);
               player.mediaPlayer.prepareAsync();
            }
            break;

         case 18:
            ((View) target).setVisibility(View.INVISIBLE);
            break;
         
         case 19:
           final CleanupThread clupThread = (CleanupThread) target;
           final TypedClickListener clkList = (TypedClickListener) clupThread.payload;
           final ImageViewHolder holder = (ImageViewHolder)clkList.target;
           // An index of -1 collapses every group, and the adapter refresh redraws the list in
           // that state.
           holder.adapter.expandedGroupIndex = -1;
           holder.adapter.notifyDataSetChanged();
           break;
           
         case 20:
         	final NotificationCenterView ncv = (NotificationCenterView) target;
         	// Moves the panel up by its full height, so a panel 800 pixels tall ends at
         	// translationY -800, just above its own top edge.
         	ncv.setTranslationY(-ncv.getHeight());
         	// Both jobs are posted to the panel's message queue and run in posting order after the
         	// current one, so the panel is hidden before the sliding-menu state job runs.
         	ncv.post(new TaskRunnable(ncv, 18));
         	ncv.post(new SlidingMenuStateRunnable(1));
         	break;
         	
         default:
         	// Takes every type with no case of its own, so any unmatched value is treated as a
         	// control-center panel.
         	final ControlCenterPanel ccp = (ControlCenterPanel) target;
            // Restores the play button to full size in 100 ms, undoing the panel's press scale.
            ccp.musicControl.playButton.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
            
      }
   }
   
}
