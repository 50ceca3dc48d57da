/*
 * Runs one of many unrelated jobs on a single target object, chosen by the kind given at
 * construction; the target must be of the type that branch casts to. Branches 2, 8 and 9 schedule
 * further work (the ripple's updater, this instance, or a stored runnable), so they drive
 * repeating frame, clock or progress loops. Branch 6 blocks its thread until the scheduler has
 * nothing left. Branch 14 runs a whole video compose from run() and reports to the composer's
 * listener, and kinds outside 0–18 dismiss a popup window.
 */
package app.widget;

import android.animation.TimeInterpolator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.g0_2;
import com.android.billingclient.api.u_2;
import com.example.search.SearchActivity;
import com.example.search.view.RippleView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.liveeffectlib.cyvoto.CyvoToActivity;
import com.liveeffectlib.views.PlayView;
import com.github.clans.fab.FloatingActionButton;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherInfo;
import com.weather.widget.Edge2D;
import com.weather.widget.WeatherData;

import app.callback.ActivityHolder;
import app.clock.ClockWidgetIos4x4;
import app.compose.ComposerEngine;
import app.compose.VideoComposer;
import app.crop.FileUtils;
import app.fillmode.FillMode;
import app.filter.GlFilter;
import app.geometry.Resolution;
import app.clock.ClockWidget;
import app.livewallpaper.WallpaperEffects;
import enums.CornerMath;
import app.cyvoto.CyvoToRenderer;
import app.cyvoto.databinding.CyvoToBinding;
import app.ripple.RippleDrawable;
import app.schedule.TaskScheduler;
import app.svg.LauncherUtils2;
import app.util6.AppUtils;
import ui.loading.BarsLoadingDrawable;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). It stays fixed for the instance, so a re-posted instance
     * repeats the same job.
     */
    public final int kind;
    /**
     * Object the selected branch acts on. Its runtime type must match that branch's cast, or run()
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the target and kind; nothing is checked until run() casts the target.
     */
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets the rotation of three clock hands for the given zone ID. A null or empty zone uses the
     * device default, and an unknown ID falls back to GMT, as TimeZone.getTimeZone does.
     */
    public void rotateHands(String timeZone, View hr, View min, View sec) {
        int hour;
        int minute;
        int second;
        if (TextUtils.isEmpty(timeZone)) {
            // Fields 10, 12 and 13 are Calendar.HOUR (0–11), MINUTE and SECOND.
            hour = Calendar.getInstance().get(10);
            minute = Calendar.getInstance().get(12);
            second = Calendar.getInstance().get(13);
        } else {
            Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone(timeZone));
            hour = calendar.get(10);
            minute = calendar.get(12);
            second = calendar.get(13);
        }
        ((ClockWidgetIos4x4) this.target).getClass();
        // The hour hand moves 30° per hour, 0.5° per minute and 1/120° per second, so 3:30:00
        // gives 90 + 15 = 105°.
        float hourAngle = (second / 120.0f) + ((minute / 2.0f) + (hour * 30));
        hr.setRotation(hourAngle);
        float minuteAngle = minute * 6;
        // The minute hand moves 6° per minute plus 0.1° per second, so 30 min 30 s gives 183°. The
        // second hand jumps 6° per second.
        min.setRotation((second / 10.0f) + minuteAngle);
        sec.setRotation(second * 6);
    }

    /**
     * Closes a stream while ignoring a null stream and any IOException, so cleanup on failure
     * paths can't throw.
     */
    private static void closeQuietly(FileInputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object state = this.target;
        switch (kind) {
            case 0:
                ((RippleView) state).invalidate();
                return;
            // Runs the wrapped runnable on whatever thread this one runs on.
            case 1:
                ((Runnable) state).run();
                return;
            case 2:
                // Advances a ripple drawable by one frame, based on the time elapsed since
                // startTime on the uptime clock. While the drawable reports running, its updater
                // is rescheduled every 16 ms (about 60 frames per second).
                RippleDrawable ripple = (RippleDrawable) state;
                TaskRunnable updater = ripple.updater;
                // Types -1 and 0 animate a background tint and the ripple circle, and type 1
                // animates only the circle. Any other type returns with no frame invalidated and
                // nothing rescheduled.
                if (ripple.rippleType == -1 || ripple.rippleType == 0) {
                    int rippleState = ripple.rippleState;
                    PointF center = ripple.center;
                    int rippleDuration = ripple.rippleDuration;
                    int backgroundColor = ripple.backgroundColor;
                    int backgroundDuration = ripple.backgroundDuration;
                    if (rippleState != 4) {
                        // Progress is elapsed time over duration, capped at 1 so the completion
                        // check can compare exactly. With backgroundDuration 200 and 100 ms
                        // elapsed it is 0.5; a linear interpolator and a background alpha of 128
                        // then give 0.5 × 128 / 255 ≈ 0.25.
                        float backgroundProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / backgroundDuration);
                        TimeInterpolator inInterpolator = ripple.inInterpolator;
                        ripple.backgroundAlphaPercent = (inInterpolator.getInterpolation(backgroundProgress) * Color.alpha(backgroundColor)) / 255.0f;
                        float rippleProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / rippleDuration);
                        ripple.rippleAlphaPercent = inInterpolator.getInterpolation(rippleProgress);
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = ripple.maxRippleRadius;
                        ripple.setRippleEffect(centerX, centerY, inInterpolator.getInterpolation(rippleProgress) * maxRadius);
                        // The phase ends only when both timelines finish. The clock restarts, and
                        // state 1 moves to 2 while any other state moves straight to 4.
                        if (backgroundProgress == 1.0f && rippleProgress == 1.0f) {
                            ripple.startTime = SystemClock.uptimeMillis();
                            ripple.setRippleState(ripple.rippleState == 1 ? 2 : 4);
                        }
                    } else {
                        // State 4 fades out: both alphas fall from full to 0 while the radius
                        // grows from maxRippleRadius to 1.5 times it, after which the state
                        // returns to 0.
                        float backgroundProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / backgroundDuration);
                        TimeInterpolator outInterpolator = ripple.outInterpolator;
                        ripple.backgroundAlphaPercent = ((1.0f - outInterpolator.getInterpolation(backgroundProgress)) * Color.alpha(backgroundColor)) / 255.0f;
                        float rippleProgress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / rippleDuration);
                        ripple.rippleAlphaPercent = 1.0f - outInterpolator.getInterpolation(rippleProgress);
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = ripple.maxRippleRadius;
                        ripple.setRippleEffect(centerX, centerY, ((outInterpolator.getInterpolation(rippleProgress) * 0.5f) + 1.0f) * maxRadius);
                        if (backgroundProgress == 1.0f && rippleProgress == 1.0f) {
                            ripple.setRippleState(0);
                        }
                    }
                    // Rescheduling happens only while running, so reaching a final state ends the
                    // loop after this last frame is invalidated.
                    if (ripple.isRunning()) {
                        ripple.scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
                    }
                    ripple.invalidateSelf();
                    return;
                }
                if (ripple.rippleType == 1) {
                    // Type 1 uses a single timeline for the radius only, with no alpha changes.
                    float progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - ripple.startTime)) / ripple.rippleDuration);
                    int rippleState = ripple.rippleState;
                    PointF center = ripple.center;
                    if (rippleState == 4) {
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = ripple.maxRippleRadius;
                        // The out phase grows the radius from 0 to maxRippleRadius again with the
                        // out interpolator, then returns to state 0.
                        ripple.setRippleEffect(centerX, centerY, ripple.outInterpolator.getInterpolation(progress) * maxRadius);
                        if (progress == 1.0f) {
                            ripple.setRippleState(0);
                        }
                    } else {
                        float centerX = center.x;
                        float centerY = center.y;
                        float maxRadius = ripple.maxRippleRadius;
                        ripple.setRippleEffect(centerX, centerY, ripple.inInterpolator.getInterpolation(progress) * maxRadius);
                        if (progress == 1.0f) {
                            ripple.startTime = SystemClock.uptimeMillis();
                            if (ripple.rippleState == 1) {
                                ripple.setRippleState(2);
                            } else {
                                // Leaving any state other than 1 resets the radius to 0, so the
                                // out phase starts from an empty circle.
                                ripple.setRippleEffect(center.x, center.y, 0.0f);
                                ripple.setRippleState(4);
                            }
                        }
                    }
                    if (ripple.isRunning()) {
                        ripple.scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
                    }
                    ripple.invalidateSelf();
                    return;
                }
                return;
            case 3:
                // Resets state on the billing object and passes the one shared result value g0_2.m
                // to two receivers, so both see the same outcome.
                d0_2 billing = (d0_2) state;
                billing.d.a = 0;
                billing.d.g = null;
                com.android.billingclient.api.i_2 result = g0_2.m;
                billing.d.k(e0_2.a(24, 6, result));
                billing.a(result);
                return;
            case 4:
                FloatingActionButton floatingActionButton = (FloatingActionButton) state;
                // hide(true) hides the button with its animation.
                floatingActionButton.hide(true);
                View labelView = (View) floatingActionButton.getTag(R.id.show_compat_label_tag_id);
                return;
            case 5:
                // Parses weather for the activity's location key and posts the result to the
                // activity's handler with what 105. A null result is still sent, but an exception
                // is only printed and no message goes out.
                WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity) state;
                try {
                    String locationKey = WidgetWeatherActivity.getLocationKey(weatherActivity.location);
                    WeatherData weatherData = AppUtils.parseWeatherData(locationKey);
                    // Keeps the city and country from the current info so they are not replaced
                    // by whatever the parse returned.
                    if (weatherData != null && !TextUtils.isEmpty(weatherActivity.weatherInfo.city)) {
                        WeatherInfo weatherInfo = weatherActivity.weatherInfo;
                        weatherData.city = weatherInfo.city;
                        weatherData.country = weatherInfo.country;
                    }
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = weatherData;
                    weatherActivity.handler.sendMessage(message);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                // Runs due tasks and sleeps until the next one; -1 means nothing is left.
                while (true) {
                    long delayNanos = ((TaskScheduler) state).runReadyTasks(System.nanoTime());
                    if (delayNanos != -1) {
                        // A zero delay loops straight back without waiting.
                        if (delayNanos > 0) {
                            // The delay is split for Object.wait(millis, nanos): 2,500,000 ns
                            // gives 2 ms and 500,000 ns.
                            long waitMillis = delayNanos / 1000000;
                            long waitNanos = delayNanos - (1000000 * waitMillis);
                            TaskScheduler scheduler = (TaskScheduler) state;
                            // wait needs the scheduler's monitor. A notify on it wakes the loop
                            // early, and an interrupt is swallowed so the loop simply runs again.
                            synchronized (scheduler) {
                                try {
                                    ((TaskScheduler) state).wait(waitMillis, (int) waitNanos);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
            case 7:
                BarsLoadingDrawable defaultIndicator = AVLoadingIndicatorView.DEFAULT_INDICATOR;
                AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) state;
                loadingIndicatorView.getClass();
                loadingIndicatorView.getClass();
                System.currentTimeMillis();
                loadingIndicatorView.getClass();
                loadingIndicatorView.setVisibility(View.VISIBLE);
                return;
            case 8:
                // Clock tick: posts the widget's updater to its handler, then re-posts this same
                // instance one second later, so the tick repeats until running turns false.
                ClockWidget clockWidget = (ClockWidget) state;
                if (clockWidget.updater != null && clockWidget.handler != null && clockWidget.running) {
                    clockWidget.handler.post(clockWidget.updater);
                }
                try {
                    // An exception from postDelayed is swallowed, which also ends the tick loop.
                    if (clockWidget.running) {
                        clockWidget.postDelayed(this, 1000L);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 9:
                // While the play view's state is 1, updates its progress from the renderer's
                // elapsed time. progressRunnable is re-posted 300 ms later in every case, so the
                // loop keeps running in other states too.
                CyvoToActivity cyvoToActivity = (CyvoToActivity) state;
                CyvoToBinding cyvoToBinding = cyvoToActivity.binding;
                PlayView playView = cyvoToBinding.playView;
                if (playView.state == 1) {
                    CyvoToRenderer cyvoToRenderer = cyvoToBinding.glSurfaceView.surface.renderer;
                    float progressScale = cyvoToRenderer.progressScale;
                    // The first 0.2 s count as zero and the result is clamped to 0..maxProgress.
                    // With progressScale 100 and elapsedTime 1.2 the raw value is 100, limited to
                    // 50 if maxProgress is 50.
                    playView.progress = Math.max(Math.min(playView.maxProgress, (int) (progressScale * Math.max(0.0f, cyvoToRenderer.elapsedTime - 0.2f))), 0);
                    playView.invalidate();
                }
                cyvoToActivity.handler.postDelayed(cyvoToActivity.progressRunnable, 300L);
                return;
            // end() jumps the loading animator to its final values and fires its end callbacks.
            case 10:
                ((SamsungWeatherClockView) state).loadingAnimator.end();
                return;
            case 11:
                // Sets four clock faces, each at a fixed GMT offset. Custom GMT±h:mm IDs are fixed
                // offsets, so daylight saving never shifts them.
                ClockWidgetIos4x4 clockWidgetIos4x4 = (ClockWidgetIos4x4) state;
                ClockWidgetIos4x4Binding clockBinding1 = clockWidgetIos4x4.binding;
                rotateHands("GMT-7:00", clockBinding1.clockHour1, clockBinding1.clockMinute1, clockBinding1.clockSecond1);
                ClockWidgetIos4x4Binding clockBinding2 = clockWidgetIos4x4.binding;
                rotateHands("GMT+9:00", clockBinding2.clockHour2, clockBinding2.clockMinute2, clockBinding2.clockSecond2);
                ClockWidgetIos4x4Binding clockBinding3 = clockWidgetIos4x4.binding;
                rotateHands("GMT+10:00", clockBinding3.clockHour3, clockBinding3.clockMinute3, clockBinding3.clockSecond3);
                ClockWidgetIos4x4Binding clockBinding4 = clockWidgetIos4x4.binding;
                rotateHands("GMT+2:00", clockBinding4.clockHour4, clockBinding4.clockMinute4, clockBinding4.clockSecond4);
                return;
            case 12:
                // Calls onThemeApplied on the activity held by the ActivityHolder target.
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) ((ActivityHolder) state).activity;
                String[] permissions = ThemeApplyActivity.previewNames;
                themeApplyActivity.onThemeApplied();
                return;
            case 13:
                // Dismisses the loading dialog if it is showing, and shows a timeout toast when
                // the theme list exists but is empty. A null list gets no toast, and exceptions
                // are swallowed.
                ThemeLatestView themeLatestView = (ThemeLatestView) state;
                try {
                    int sortDefault = ThemeLatestView.SORT_DEFAULT;
                    Dialog dialog = themeLatestView.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        themeLatestView.loadingDialog.dismiss();
                    }
                    ArrayList themes = themeLatestView.themes;
                    if (themes != null && themes.size() <= 0) {
                        Toast.makeText(themeLatestView.activity, "Time out, please check later", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 14:
                // Composes the source video into destPath from within run(). Each return shuts the
                // composer's executor down, and each return after the stream opens also closes
                // that stream.
                ComposerEngine engine = new ComposerEngine();
                engine.progressListener = new u_2(this, 18);
                VideoComposer composer = (VideoComposer) state;
                String destPath = composer.destPath;
                File destFile = new File(destPath);
                // An existing output file is deleted first, so the compose writes a fresh file.
                if (destFile.exists()) {
                    destFile.delete();
                }
                String srcPath = composer.srcPath;
                File srcFile = new File(srcPath);
                FileInputStream fileInputStream;
                try {
                    // Falls back to the content Uri when the path cannot be opened; without a Uri
                    // the failure is reported and the run ends.
                    fileInputStream = new FileInputStream(srcFile);
                } catch (FileNotFoundException e) {
                    FileNotFoundException notFound = e;
                    Uri fallbackUri = composer.srcUri;
                    if (fallbackUri != null) {
                        try {
                            fileInputStream = (FileInputStream) composer.contentResolver.openInputStream(fallbackUri);
                        } catch (FileNotFoundException e2) {
                            e2.printStackTrace();
                            composer.executor.shutdown();
                            ActivityHolder openListener = composer.listener;
                            if (openListener != null) {
                                openListener.onFailed(notFound);
                                return;
                            }
                            return;
                        }
                    } else {
                        fileInputStream = null;
                        notFound.printStackTrace();
                        ActivityHolder pathListener = composer.listener;
                        if (pathListener != null) {
                            pathListener.onFailed(notFound);
                        }
                        composer.executor.shutdown();
                        return;
                    }
                    notFound.printStackTrace();
                }
                try {
                    // The engine reads from this file descriptor, so the stream stays open until
                    // compose has returned.
                    engine.inputFd = fileInputStream.getFD();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The descriptor failed, so the stream opened above is closed before
                    // reporting.
                    closeQuietly(fileInputStream);
                    composer.executor.shutdown();
                    ActivityHolder fdListener = composer.listener;
                    if (fdListener != null) {
                        fdListener.onFailed(e);
                    }
                    return;
                }
                Uri srcUri = composer.srcUri;
                Context context = composer.context;
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                // Rotation defaults to 0 when the source can't be opened, or when key 24 (video
                // rotation) is missing or not a number.
                int rotationDegrees = 0;
                boolean sourceSet = true;
                try {
                    if (srcUri != null) {
                        mediaMetadataRetriever.setDataSource(context, srcUri);
                    } else {
                        mediaMetadataRetriever.setDataSource(srcPath);
                    }
                } catch (Exception e) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation error");
                    sourceSet = false;
                }
                if (sourceSet) {
                    // Integer.valueOf throws on a null or non-numeric string, and the catch turns
                    // that into 0.
                    String rotationText = mediaMetadataRetriever.extractMetadata(24);
                    try {
                        rotationDegrees = Integer.valueOf(rotationText);
                    } catch (Exception e) {
                        rotationDegrees = 0;
                    }
                }
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
                Uri sizeUri = composer.srcUri;
                // A second retriever reads the size. Unlike rotation, size is required.
                MediaMetadataRetriever sizeRetriever = new MediaMetadataRetriever();
                int width;
                int height;
                try {
                    if (sizeUri != null) {
                        sizeRetriever.setDataSource(composer.context, sizeUri);
                    } else {
                        sizeRetriever.setDataSource(srcPath);
                    }
                    // Keys 18 and 19 are width and height; a missing value throws and is reported
                    // as a failure.
                    width = Integer.valueOf(sizeRetriever.extractMetadata(18)).intValue();
                    height = Integer.valueOf(sizeRetriever.extractMetadata(19)).intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        sizeRetriever.release();
                    } catch (Exception e2) {
                    }
                    // A size failure releases the retriever and closes the stream before
                    // reporting, since compose will not run.
                    closeQuietly(fileInputStream);
                    ActivityHolder sizeListener = composer.listener;
                    if (sizeListener != null) {
                        sizeListener.onFailed(e);
                    }
                    composer.executor.shutdown();
                    return;
                }
                try {
                    sizeRetriever.release();
                } catch (Exception e) {
                }
                Resolution srcResolution = new Resolution(width, height);
                // Unset options get defaults: a plain GlFilter and aspect-fit fill.
                if (composer.filter == null) {
                    composer.filter = new GlFilter();
                }
                if (composer.fillMode == null) {
                    composer.fillMode = FillMode.PRESERVE_ASPECT_FIT;
                }
                if (composer.outputResolution == null) {
                    if (composer.fillMode != FillMode.CUSTOM) {
                        // CornerMath.values(4) supplies the candidates, and rotationForIndex maps
                        // each one to degrees.
                        int[] rotationValues = CornerMath.values(4);
                        int length = rotationValues.length;
                        // If no candidate matches the rotation degrees, 1 is kept, leaving width
                        // and height as read.
                        int matchedRotation = 1;
                        int index = 0;
                        while (index < length) {
                            int candidate = rotationValues[index];
                            if (rotationDegrees == LauncherUtils2.rotationForIndex(candidate)) {
                                matchedRotation = candidate;
                                break;
                            }
                            index++;
                        }
                        // Sideways rotations swap width and height.
                        if (matchedRotation == 2 || matchedRotation == 4) {
                            composer.outputResolution = new Resolution(height, width);
                        } else {
                            composer.outputResolution = srcResolution;
                        }
                    } else {
                        // CUSTOM fill keeps the source size whatever the rotation.
                        composer.outputResolution = srcResolution;
                    }
                }
                // Any time scale below 2, including 0 or a negative value, becomes 1.
                if (composer.timeScale < 2) {
                    composer.timeScale = 1;
                }
                android.support.v4.media.Outlines.ignore(composer.holder);
                Resolution outputResolution = composer.outputResolution;
                // A factor of 1.0 makes the rebuilt resolution equal the current one, truncated to
                // int.
                float scaledWidth = 1.0f * outputResolution.width;
                float scaledHeight = 1.0f * outputResolution.height;
                composer.outputResolution = new Resolution((int) scaledWidth, (int) scaledHeight);
                android.support.v4.media.Outlines.ignore(composer.fillMode);
                try {
                    // Only a negative bitrate counts as unset. For example, 1280 × 720 × 7.5 gives
                    // 6,912,000.
                    if (composer.bitrate < 0) {
                        // Default bitrate derived from the output pixel count.
                        composer.bitrate = (int) (composer.outputResolution.width * 7.5d * composer.outputResolution.height);
                    }
                    int composeRotation = 1;
                    // Repeats the rotation match to get the value passed to compose, again
                    // defaulting to 1.
                    for (int candidate : CornerMath.values(4)) {
                        if (rotationDegrees == LauncherUtils2.rotationForIndex(candidate)) {
                            composeRotation = candidate;
                            break;
                        }
                    }
                    // Any exception from compose goes to onFailed; otherwise onCompleted follows.
                    engine.compose(composer.destPath, composer.outputResolution, composer.holder, composer.bitrate, composer.audioMode, composeRotation, srcResolution, composer.fillMode, composer.timeScale, composer.trimStartMs, composer.trimEndMs);
                } catch (Exception e) {
                    e.printStackTrace();
                    ActivityHolder failureListener = composer.listener;
                    if (failureListener != null) {
                        failureListener.onFailed(e);
                    }
                    closeQuietly(fileInputStream);
                    composer.executor.shutdown();
                    return;
                }
                ActivityHolder completeListener = composer.listener;
                if (completeListener != null) {
                    completeListener.onCompleted();
                }
                closeQuietly(fileInputStream);
                composer.executor.shutdown();
                return;
            case 15:
                try {
                    // Stores the advertising ID in a static field. On failure the previous value
                    // is kept and the error is printed.
                    AppUtils.stringValue = AppUtils.getAdvertisingIdInfo((Context) state).id;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                // Reads HotWord.txt. A missing file or empty text hides the hot-word panel;
                // otherwise the panel is shown and its words are parsed and refreshed.
                Edge2D edge2D = (Edge2D) state;
                File hotWordFile = FileUtils.getFile((Context) edge2D.context, "HotWord.txt");
                String hotWordText = hotWordFile != null ? FileUtils.readText(hotWordFile) : null;
                boolean isEmpty = TextUtils.isEmpty(hotWordText);
                SearchActivity searchActivity = (SearchActivity) edge2D.activity;
                if (!isEmpty) {
                    searchActivity.hotWordBinding.getRoot().setVisibility(View.VISIBLE);
                    searchActivity.hotWords = WallpaperEffects.parseHotWords(hotWordText);
                    searchActivity.refreshHotWords();
                    return;
                }
                searchActivity.hotWordBinding.getRoot().setVisibility(View.GONE);
                return;
            case 17:
                ((SearchActivity) state).finish();
                return;
            case 18:
                // Sets the notification view's background to the centre of the current wallpaper,
                // cut to the view's size. Any exception falls back to a fixed drawable.
                NotificationCenterView notificationCenterView = (NotificationCenterView) state;
                try {
                    Bitmap currentWallpaper = WallpaperUtils.getCurrentWallpaper(notificationCenterView.getContext());
                    if (currentWallpaper != null) {
                        // The offsets centre the crop, minus one pixel and never below 0, and the
                        // size is capped by the wallpaper. A 1080×2400 wallpaper for a 1080×800
                        // view gives x 0, y 799 and a 1080×800 crop.
                        notificationCenterView.background = new BitmapDrawable(Bitmap.createBitmap(currentWallpaper, Math.max(0, ((currentWallpaper.getWidth() - notificationCenterView.getWidth()) / 2) - 1), Math.max(0, ((currentWallpaper.getHeight() - notificationCenterView.getHeight()) / 2) - 1), Math.min(notificationCenterView.getWidth(), currentWallpaper.getWidth()), Math.min(notificationCenterView.getHeight(), currentWallpaper.getHeight())));
                    }
                    // Without a new wallpaper, a background set on an earlier run is reused. The
                    // fixed drawable is used only when there is none.
                    if (notificationCenterView.background != null) {
                        notificationCenterView.getClass();
                        notificationCenterView.setBackgroundDrawable(notificationCenterView.background);
                        return;
                    }
                    notificationCenterView.setBackgroundResource(R.drawable.viewer_opacity_bg);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    notificationCenterView.setBackgroundResource(R.drawable.viewer_opacity_bg);
                    return;
                }
            default:
                // Any other kind treats the target as a popup window to dismiss, ignoring any
                // exception.
                try {
                    ((PopupWindow) state).dismiss();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
