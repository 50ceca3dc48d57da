/*
 * Implements a control-center view that holds system toggle tiles, volume and brightness sliders,
 * a media player card and up to eight app shortcuts, and closes either by animating itself away or
 * by sending a package-scoped broadcast. The constructors inflate the layout and call initViews,
 * which wires child views to listeners and tiles, then loads the shortcuts and the blurred
 * background. onAttachedToWindow starts a one-second refresh timer, registers a broadcast receiver
 * and a brightness-mode content observer, and calls refresh; onDetachedFromWindow undoes these
 * registrations. Media state arrives through the RemoteController client-update callbacks, which
 * write into both the compact music card and the expanded music page. Fields such as shortcutList,
 * currentAnimator, fullscreen and swipeMode are shared between click handling, animation and the
 * close path.
 */
package com.welrovan.controlcenter;

import app.util.IntentLauncher;
import app.util.AppUtils;
import app.util3.CommonUtils;
import app.media.MediaMetadataHelper;
import app.click.ClickListener;
import app.click.TypedClickListener;
import click.ButtonClickListener;
import app.click.ActionClickListener;
import click.LongClickListener;
import app.firework.ClickDispatcher;
import app.firework.ControlCenterHolder;
import app.firework.MultiTaskRunnable;
import app.task.TaskRunnable;
import app.widget.ActivityUiTask;
import app.store.listener.DelegateHolder;
import app.videoclip.ui.SeekBarChangeHandler;
import app.pager.AnimEndListener;
import app.core.FeatureFlags;
import app.shortcut2.ShortcutEntry;
import app.search.card.CardMarker;
import app.theme.ui.ThemeMessageHandler;
import app.lighting.ControlToggleListener;
import gesture.PanelDragTouchListener;
import progress.ProgressUpdateTask;
import progress.ProgressSeekListener;
import app.controlcenter.tiles.PanelSliderListener;
import app.controlcenter.tiles.ProgressSliderListener;
import app.controlcenter.tiles.VisibilityToggler;
import app.controlcenter.tiles.PanelTouchListener;
import app.controlcenter.tiles.ToggleCheckedListener;
import app.controlcenter.tiles.AirplaneModeTile;
import app.controlcenter.tiles.MobileDataTile;
import app.controlcenter.tiles.WifiTile;
import app.controlcenter.tiles.BluetoothTile;
import app.controlcenter.tiles.AutoRotateTile;
import app.controlcenter.tiles.MusicServiceConnection;
import app.controlcenter.tiles.PanelAnimatorListener;
import tiles.HidePanelListener;
import tiles.ShowHorizontalListener;
import tiles.ShowVerticalListener;
import tiles.HideHorizontalListener;
import tiles.HideVerticalListener;
import tiles.AutoBrightnessListener;
import eyecare.overlay.OverlayWindow;
import eyecare.overlay.ToastOverlay;
import notification.overlay.NotificationTouchListener;
import notification.overlay.EmptyClickListener;
import particle.DandelionParticle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.welrovan.theme.store.util.WallpaperUtils;
import com.model.creative.launcher.LauncherApplication;
import com.weather.widget.ThemeReceiver;

import controlbar.BrightnessControlView;
import controlbar.BrightnessTotalView;
import controlbar.ControlBarComponentArea;
import controlbar.VolumeAlarmView;
import controlbar.VolumeControlView;
import controlbar.VolumeMediaView;
import controlbar.VolumeRingtoneView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import services.MusicNotificationListenerService;

import settings.AllSupportAudioAppActivity;

import switchbutton.SwitchViewImageView;

/**
 * The view is its own click listener for the settings button, hint area, shortcut icons and
 * music-page buttons, and its own RemoteController listener, so all of those events are routed
 * into the overrides below.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class ControlCenterPanel extends FrameLayout implements View.OnClickListener, RemoteController.OnClientUpdateListener {
    /**
     * Static and settable from outside; when non-null, refresh binds to this class instead of
     * MusicNotificationListenerService, so it must be assigned before the panel is attached to
     * take effect.
     */
    public static Class notificationListenerClass;
    public CheckBox autoBrightnessCheckBox;
    /**
     * Holds the animator started by startAnimator, so a new show animation can cancel one that is
     * still running instead of letting two animations fight over panelLayout's translation.
     */
    public Animator currentAnimator;

    public CheckBox doNotDisturbCheckBox;
    public CheckBox eyeProtectionCheckBox;
    public ConstraintLayout firstShortcutRow;
    public ConstraintLayout hintContainer;
    public TextView hintText;
    public View hintView;
    public ConstraintLayout musicInfoLayout;

    /**
     * True only on the device-brand and version combination tested in initViews, where
     * toastOverlay is used and overlayWindow is left null; code using either overlay must check
     * which one was set.
     */
    public boolean legacyMode;
    public ThemeReceiver screenReceiver;
    public ConstraintLayout secondShortcutRow;

    public CheckBox nightModeCheckBox;
    /**
     * Raw screen Y recorded on ACTION_DOWN in swipe mode; each later ACTION_MOVE measures its drag
     * distance from this value.
     */
    public float touchStartY;

    public ConstraintLayout contentLayout;
    public SwitchViewImageView toggleSwitch1;
    public SwitchViewImageView toggleSwitch2;
    public SwitchViewImageView toggleSwitch3;
    public SwitchViewImageView toggleSwitch4;
    public SwitchViewImageView toggleSwitch5;
    public ConstraintLayout panelLayout;
    public OverlayWindow overlayWindow;
    public ToastOverlay toastOverlay;
    public ConstraintLayout secondaryLayout;
    public ConstraintLayout tertiaryLayout;
    public ConstraintLayout backgroundLayout;
    public BrightnessTotalView brightnessTotalView;
    /**
     * Created afresh on every attach and cancelled on detach, so a ProgressUpdateTask never keeps
     * running after the panel leaves the window.
     */
    public Timer refreshTimer;
    /**
     * Set by refresh only when the notification listener is enabled, and unbound in
     * onDetachedFromWindow when non-null.
     */
    public MusicServiceConnection serviceConnection = null;
    public TextView songTitleText;
    public TextView artistText;
    public SeekBar volumeSeekBar;
    public TextView positionText;
    public TextView durationText;
    public ImageView albumArtView;
    public TextView deviceModelText;
    public SeekBar brightnessSeekBar;
    public ImageView playPauseButton;
    public ImageView skipPreviousButton;
    public ImageView skipNextButton;
    public ImageView brightnessIcon;
    public ImageView ringtoneIcon;
    public ImageView mediaVolumeIcon;
    public ImageView alarmVolumeIcon;

    public final Context context;
    /**
     * Content observer registered on the brightness-mode setting in onAttachedToWindow and
     * unregistered in onDetachedFromWindow; it is final because both calls must pass the same
     * instance.
     */
    public final DandelionParticle brightnessObserver;
    /**
     * When set, detaching the panel sends a package-scoped dark-mode-change broadcast.
     */
    public boolean darkModeChanged = false;
    /**
     * Selects the full-screen overlay window, the horizontal slide-and-fade animations, the
     * blurred background and the service-close broadcast; when false, the panel slides vertically
     * and no blur is applied.
     */
    public boolean fullscreen;

    public boolean isPlaying;
    public RemoteController remoteController;
    public ImageView settingsButton;
    public Intent serviceIntent = null;
    /**
     * In swipe mode the whole view follows vertical drags in onTouchEvent and closing animates the
     * view itself rather than broadcasting.
     */
    public boolean swipeMode;
    public MusicNotificationListenerService listenerService;
    public ControlBarComponentArea controlBarArea;
    public BrightnessControlView brightnessControl;
    public MusicControlView musicControl;
    public VolumeControlView volumeControl;
    public VolumeMediaView mediaVolumeView;
    public VolumeAlarmView alarmVolumeView;
    public VolumeRingtoneView ringtoneVolumeView;
    public ThemeMessageHandler lifecycleHelper;
    /**
     * Set to true when a show animation starts and to false as soon as a hide animator is created,
     * before that animator runs.
     */
    public boolean isShowing;
    public WindowManager windowManager;
    public ImageView shortcutIcon1;
    public ImageView shortcutIcon2;
    public ImageView shortcutIcon3;
    public ImageView shortcutIcon4;
    public ImageView shortcutIcon5;
    public ImageView shortcutIcon6;
    public ImageView shortcutIcon7;
    public ImageView shortcutIcon8;
    public ImageView[] shortcutIcons;
    /**
     * Replaced by a clone of the application's app list on each loadShortcuts call that sees a
     * CardMarker application context; the four built-in entries are then inserted at its front.
     */
    public ArrayList allApps = new ArrayList();
    /**
     * Shortcuts chosen by the user, in the order of the saved selection string; its index i drives
     * shortcutIcons[i] and the matching branch in onClick.
     */
    public final ArrayList shortcutList = new ArrayList();
    /**
     * Last duration reported by the metadata callback, stored boxed so it stays null until the
     * first metadata update arrives.
     */
    public Long trackDuration;

    /**
     * The fields are reset and then set again here so that swipeMode and fullscreen both end up
     * true before inflation; initViews reads both flags, so they must be final before it runs.
     */
    public ControlCenterPanel(final Context context) {
        super(context);
        fullscreen = false;
        swipeMode = false;
        isShowing = false;
        // The observer is created before initViews because onAttachedToWindow and
        // onDetachedFromWindow both use it, even when no content change ever arrives.
        brightnessObserver = new DandelionParticle(this, new Handler(), 3);
        swipeMode = true;
        fullscreen = true;
        // context is assigned before inflation because initViews reads this field for system
        // services and preferences.
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558571, this);
        initViews();
    }

    /**
     * Unlike the one-argument constructor, this leaves swipeMode false, so initViews attaches the
     * drag touch listener to panelLayout, and fullscreen comes from the caller.
     */
    public ControlCenterPanel(final Context context, final boolean fullscreen) {
        super(context);
        this.fullscreen = false;
        swipeMode = false;
        isShowing = false;
        brightnessObserver = new DandelionParticle(this, new Handler(), 3);
        this.fullscreen = fullscreen;
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558571, this);
        initViews();
    }

    /**
     * Does nothing when the package already holds notification-listener access; otherwise it opens
     * the listener settings screen, closes the panel so the settings screen is visible, and shows
     * a long toast.
     */
    public static void openNotificationListenerSettings(ControlCenterPanel controlCenterPanel) {
        if (!isNotificationListenerEnabled(controlCenterPanel.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is needed because the panel's context may
            // not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentLauncher.startActivitySafely(controlCenterPanel.context, intent);
            controlCenterPanel.sendCloseBroadcast();
            Toast.makeText(controlCenterPanel.context, 2131952734, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true when the write-settings permission is missing on API 23 or later, after
     * launching the permission screen (or, for one brand, the app-details screen if the first one
     * is not found) and closing the panel, so a caller can stop the action it was about to take;
     * returns false when writing is already allowed or the API is older.
     */
    public static boolean requestWriteSettings(final ControlCenterPanel controlCenterPanel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(controlCenterPanel.getContext())) {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + controlCenterPanel.getContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Toast.makeText(controlCenterPanel.getContext(), 2131953735, Toast.LENGTH_LONG).show();
                IntentLauncher.startActivitySafely(controlCenterPanel.getContext(), intent);
            } catch (final ActivityNotFoundException notFoundException) {
                // Only for this one brand is a second screen tried; on every other brand the
                // ActivityNotFoundException is just printed and the panel still closes.
                if (TextUtils.equals("Meizu", Build.BRAND)) {
                    final Intent meizuIntent = new Intent();
                    meizuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    meizuIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    meizuIntent.setData(Uri.fromParts("package", controlCenterPanel.getContext().getPackageName(), null));
                    IntentLauncher.startActivitySafely(controlCenterPanel.getContext(), meizuIntent);
                }
                notFoundException.printStackTrace();
            }
            controlCenterPanel.sendCloseBroadcast();
            return true;
        }
        return false;
    }

    /**
     * Returns a new bitmap enlarged by 1.5 on both axes with filtering, so a 40x40 source yields
     * 60x60; initViews uses it to enlarge the seek bar thumbs.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * True when the second major/minor pair is strictly later than the first; for example
     * isAfter(1, 2, 1, 3) is true, isAfter(2, 0, 1, 9) is false and equal pairs give false.
     */
    public static boolean isAfter(int firstMajor, int firstMinor, int secondMajor, int secondMinor) {
        return (secondMajor > firstMajor) || ((firstMajor == secondMajor) && (secondMinor > firstMinor));
    }

    /**
     * Checks whether this package appears in the set of enabled notification listeners; refresh
     * binds the music listener service and openNotificationListenerSettings skips the prompt when
     * this is true.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        if (NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Formats a millisecond count as zero-padded minutes and seconds with no hour field; for
     * example 125000 ms gives 125 s, so 2 minutes and 5 seconds and "02:05", while 3725000 ms
     * gives "62:05" because minutes are not wrapped at 60.
     */
    public static String formatDuration(final long milliseconds) {
        StringBuilder minutesBuilder = new StringBuilder();
        minutesBuilder.append("");
        minutesBuilder.append((int) (milliseconds / 1000L % 60L));

        StringBuilder secondsBuilder = new StringBuilder();
        secondsBuilder.append("");
        secondsBuilder.append((int) (milliseconds / 1000L / 60L));

        String secondsResult = minutesBuilder.toString();
        String minutesResult = secondsBuilder.toString();

        // Padding happens only for single-digit results, so a minute count of 100 or more is
        // printed in full.
        if (minutesResult.length() == 1) {
            minutesResult = "0".concat(minutesResult);
        }

        if (secondsResult.length() == 1) {
            secondsResult = "0".concat(secondsResult);
        }

        String minutes = minutesResult;
        String seconds = secondsResult;

        final StringBuilder builder = new StringBuilder();
        builder.append(minutes);
        builder.append(":");
        builder.append(seconds);
        return builder.toString();
    }

    /**
     * Starts the show animation through startAnimator so any running animation is cancelled first.
     * In full-screen mode panelLayout slides in from one screen width to the right while the
     * background fades from 0 to 1 alpha over 400 ms; otherwise panelLayout slides up from one
     * screen height below.
     */
    public final void showPanel() {
        isShowing = true;
        if (fullscreen) {
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // Hardware layers are set before animating translation and alpha so the views are
            // redrawn from a cached layer during the 400 ms animation.
            panelLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
            backgroundLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
            final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(panelLayout, View.TRANSLATION_X, width, 0.0f);
            translationAnimator.setDuration(400L);
            translationAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(backgroundLayout, View.ALPHA, 0.0f, 1.0f);
            alphaAnimator.setDuration(400L);
            alphaAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            // Calling play separately for both animators with no ordering makes them start
            // together.
            AnimatorSet finalPanelAnimator = new AnimatorSet();
            finalPanelAnimator.play(translationAnimator);
            finalPanelAnimator.play(alphaAnimator);
            finalPanelAnimator.addListener(new ShowHorizontalListener(this, width));
            this.startAnimator(finalPanelAnimator);
        } else {
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            panelLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
            ObjectAnimator finalPanelAnimator = ObjectAnimator.ofFloat(panelLayout, View.TRANSLATION_Y, height, 0.0f);
            finalPanelAnimator.setDuration(400L);
            finalPanelAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            finalPanelAnimator.addListener(new ShowVerticalListener(this, height));
            this.startAnimator(finalPanelAnimator);
        }
    }

    /**
     * Returns true when the entry at position is one of the built-in pseudo shortcuts, identified
     * by a component name in this package with a fixed class string, and false for a normal app
     * entry. With actualLaunch false the method is a pure test, which loadShortcuts uses to pick
     * icon styling; with true it also performs the built-in action.
     */
    public final boolean launchShortcut(final int position, boolean actualLaunch) {
        final ComponentName componentName = ((ShortcutEntry) shortcutList.get(position)).intent.getComponent();

        if (componentName.equals(new ComponentName(getContext().getPackageName(), "controlCenterGallery"))) {
            if (actualLaunch) {
                Intent intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_GALLERY");
                FeatureFlags.launchIntent(getContext(), intent);
                sendCloseBroadcast();
            }
            return true;
        }
        if (componentName.equals(new ComponentName(getContext().getPackageName(), "controlCenterClock"))) {
            if (actualLaunch) {
                Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FeatureFlags.launchIntent(getContext(), intent);
                sendCloseBroadcast();
            }
            return true;
        }
        if (componentName.equals(new ComponentName(getContext().getPackageName(), "controlCenterCalculator"))) {
            if (actualLaunch) {
                final PackageManager packageManager = getContext().getPackageManager();
                Intent intent = null;

                // Packages are scanned in the order the package manager returns them, so when
                // several packages match, the calculator chosen depends on that order.
                final Iterator infoIter = packageManager.getInstalledPackages(0).iterator();

                // Take the first installed package whose name looks like a calculator and has a launch intent
                while (infoIter.hasNext()) {
                    PackageInfo pkgInfo = (PackageInfo) infoIter.next();
                    if (!pkgInfo.packageName.toString().toLowerCase(Locale.ENGLISH).contains("calcul"))
                        continue;

                    intent = packageManager.getLaunchIntentForPackage(pkgInfo.packageName.toString());
                    if (intent != null) {
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    }

                    if (intent != null) break;
                }

                // If no matching package has a launch intent nothing is started, but the panel is
                // still closed below.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FeatureFlags.launchIntent(getContext(), intent);
                }
                sendCloseBroadcast();
            }
            return true;
        }
        if (componentName.equals(new ComponentName(getContext().getPackageName(), "controlCenterCamera"))) {
            if (actualLaunch) {
                final Intent cameraIntent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FeatureFlags.launchIntent(getContext(), cameraIntent);
                sendCloseBroadcast();
            }
            return true;
        }
        // Unlike the other built-ins, the screenshot entry sends a broadcast restricted to this
        // package and leaves the panel open.
        if (componentName.equals(new ComponentName(getContext().getPackageName(), "controlCenterScreenShots"))) {
            if (actualLaunch) {
                final Intent screenCaptureIntent = new Intent(getContext().getPackageName() + ".open_screen_capture_service");
                screenCaptureIntent.setPackage(context.getPackageName());
                getContext().sendBroadcast(screenCaptureIntent);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the reverse of the showPanel animation but does not start it; the caller is
     * responsible for starting it, for example through startAnimator. isShowing is cleared
     * immediately, before any frame of the hide is drawn.
     */
    public final Animator createHideAnimator() {
        isShowing = false;
        if (fullscreen) {
            final int width = getContext().getResources().getDisplayMetrics().widthPixels;
            panelLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
            backgroundLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
            final ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(panelLayout, View.TRANSLATION_X, 0.0f, width);
            translationAnimator.setDuration(400L);
            translationAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(backgroundLayout, View.ALPHA, 1.0f, 0.0f);
            alphaAnimator.setDuration(400L);
            alphaAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            AnimatorSet finalPanelAnimator = new AnimatorSet();
            finalPanelAnimator.play(translationAnimator);
            finalPanelAnimator.play(alphaAnimator);
            finalPanelAnimator.addListener(new HideHorizontalListener(this, width));
            return finalPanelAnimator;
        } else {
            int height = getContext().getResources().getDisplayMetrics().heightPixels;
            panelLayout.setLayerType(LAYER_TYPE_HARDWARE, null);
            ObjectAnimator finalPanelAnimator = ObjectAnimator.ofFloat(panelLayout, View.TRANSLATION_Y, 0.0f, height);
            finalPanelAnimator.setDuration(400L);
            finalPanelAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            finalPanelAnimator.addListener(new HideVerticalListener(this, height));
            return finalPanelAnimator;
        }
    }

    /**
     * Rebuilds shortcutList from the saved selection string and binds up to eight icon views. Each
     * item of the semicolon-separated selection is compared with the component's toString form of
     * each known entry, so the list follows the selection order and any entry not present in
     * allApps is silently skipped.
     */
    public final void loadShortcuts() {
        shortcutList.clear();
        // When the application context is not a CardMarker, allApps is not refreshed and whatever
        // it held from a previous call is matched against the selection.
        if (getContext().getApplicationContext() instanceof CardMarker) {
            if (!allApps.isEmpty()) {
                allApps.clear();
            }
            allApps = (ArrayList) ((LauncherApplication) (CardMarker) getContext().getApplicationContext()).getAllApps().clone();

            final ShortcutEntry galleryInfo = new ShortcutEntry();
            galleryInfo.intent = new Intent();
            galleryInfo.intent.setComponent(new ComponentName(getContext().getPackageName(), "controlCenterGallery"));
            galleryInfo.label = getResources().getString(2131951933);
            galleryInfo.icon = getResources().getDrawable(2131231813);
            // Each built-in entry is inserted at a fixed index only when the list does not already
            // contain an equal entry, so repeated calls do not stack duplicates and the built-ins
            // stay at the front.
            if (!allApps.contains(galleryInfo)) {
                allApps.add(0, galleryInfo);
            }

            final ShortcutEntry calculator = new ShortcutEntry();
            calculator.intent = new Intent();
            calculator.intent.setComponent(new ComponentName(getContext().getPackageName(), "controlCenterCalculator"));
            calculator.label = getResources().getString(2131951929);
            calculator.icon = getResources().getDrawable(2131231744);
            if (!allApps.contains(calculator)) {
                allApps.add(1, calculator);
            }

            final ShortcutEntry camera = new ShortcutEntry();
            camera.intent = new Intent();
            camera.intent.setComponent(new ComponentName(getContext().getPackageName(), "controlCenterCamera"));
            camera.label = getResources().getString(2131951930);
            camera.icon = getResources().getDrawable(2131231751);
            if (!allApps.contains(camera)) {
                allApps.add(2, camera);
            }

            final ShortcutEntry clock = new ShortcutEntry();
            clock.intent = new Intent();
            clock.intent.setComponent(new ComponentName(getContext().getPackageName(), "controlCenterClock"));
            clock.label = getResources().getString(2131951931);
            clock.icon = getResources().getDrawable(2131231755);
            if (!allApps.contains(clock)) {
                allApps.add(3, clock);
            }
        }

        for (String item : AppUtils.getControlCenterSelection(getContext()).split(";")) {
            for (ShortcutEntry appInfo : (ArrayList<ShortcutEntry>) allApps) {
                if (appInfo.intent.getComponent().toString().equals(item)) {
                    shortcutList.add(appInfo);
                }
            }
        }
        // Row visibility follows the entry count: 0 hides both rows, 1 to 4 shows only the first
        // row, and 5 or more shows both.
        if (shortcutList.size() <= 0) {
            firstShortcutRow.setVisibility(View.GONE);
            secondShortcutRow.setVisibility(View.GONE);
        } else if (shortcutList.size() > 4) {
            int size = shortcutList.size();
            firstShortcutRow.setVisibility(View.VISIBLE);
            secondShortcutRow.setVisibility(View.VISIBLE);
        } else {
            firstShortcutRow.setVisibility(View.VISIBLE);
            secondShortcutRow.setVisibility(View.GONE);
        }
        // The icon array must be built after the rows are configured and before the loop; entries
        // beyond the eighth have no icon view and the loop returns at i = 8.
        shortcutIcons = new ImageView[]{shortcutIcon1, shortcutIcon2, shortcutIcon3, shortcutIcon4, shortcutIcon5, shortcutIcon6, shortcutIcon7, shortcutIcon8};
        for (int i = 0; i < shortcutList.size(); i++) {
            if (i > 7) {
                return;
            }

            shortcutIcons[i].setOnClickListener(this);

            // Built-in entries draw their icon as the view background, while app entries draw the
            // icon as the image over a shared background drawable.
            if (launchShortcut(i, false)) {
                shortcutIcons[i].setBackgroundDrawable(((ShortcutEntry) shortcutList.get(i)).icon);
            } else {
                shortcutIcons[i].setImageDrawable(((ShortcutEntry) shortcutList.get(i)).icon);
                shortcutIcons[i].setBackgroundDrawable(getResources().getDrawable(2131231513));
            }
        }
    }

    /**
     * Wires the inflated layout. In full-screen mode it first gives the view overlay window
     * parameters that cover the whole screen, then looks up child views, connects the music card,
     * sliders, check boxes and toggle tiles to their listeners, reads the initial volume,
     * brightness and preference values, and ends with loadShortcuts and applyBlurBackground, which
     * need the shortcut rows and background layout found here.
     */
    public final void initViews() {
        this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (fullscreen) {
            int sdkVersion = Build.VERSION.SDK_INT;
            WindowManager.LayoutParams wmPanelLayoutParams;
            if (sdkVersion >= Build.VERSION_CODES.O) {
                // In full-screen mode the panel is added as its own window.
                // TYPE_APPLICATION_OVERLAY is required from API 26, and older versions use
                // TYPE_PHONE.
                wmPanelLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            } else {
                wmPanelLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            }
            // From API 28 the window parameters are adjusted by a helper named for short-edge
            // cutouts before they are applied.
            if (sdkVersion >= Build.VERSION_CODES.P) {
                com.google.android.material.bottomappbar.Outlines.useShortEdgesCutout(wmPanelLayoutParams);
            }
            // The layout-hide-navigation and layout-fullscreen flags let the content be laid out
            // under the system bars; refresh later pads panelLayout by the navigation bar height.
            this.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.setLayoutParams(wmPanelLayoutParams);
        }
        // wrapperLayout and backgroundLayout are looked up with the same ID, so both refer to the
        // same view.
        final ConstraintLayout wrapperLayout = findViewById(2131362259);
        panelLayout = findViewById(2131362267);
        contentLayout = findViewById(2131362272);
        settingsButton = findViewById(2131362271);
        secondaryLayout = findViewById(2131362275);
        tertiaryLayout = findViewById(2131362260);
        toggleSwitch1 = findViewById(2131362256);
        toggleSwitch2 = findViewById(2131362277);
        toggleSwitch3 = findViewById(2131362285);
        toggleSwitch4 = findViewById(2131362257);
        toggleSwitch5 = findViewById(2131362283);
        backgroundLayout = findViewById(2131362259);
        doNotDisturbCheckBox = findViewById(2131363168);
        hintContainer = findViewById(2131362284);
        firstShortcutRow = findViewById(2131362687);
        secondShortcutRow = findViewById(2131362688);
        shortcutIcon1 = findViewById(2131361980);
        shortcutIcon2 = findViewById(2131361996);
        shortcutIcon3 = findViewById(2131361990);
        shortcutIcon4 = findViewById(2131361941);
        shortcutIcon5 = findViewById(2131361940);
        shortcutIcon6 = findViewById(2131361989);
        shortcutIcon7 = findViewById(2131361988);
        shortcutIcon8 = findViewById(2131361939);
        settingsButton.setOnClickListener(this);

        musicControl = findViewById(2131363110);
        // The music card's child views are looked up and assigned here rather than inside
        // MusicControlView, so these assignments must stay before the listeners below that
        // reference them.
        ControlCenterHolder musicActionListener = new ControlCenterHolder(this, 17);
        musicControl.viewContext = musicControl.getContext();
        LayoutInflater.from(musicControl.viewContext).inflate(2131558746, musicControl);
        musicControl.container = musicControl.findViewById(2131363134);
        musicControl.albumArt = musicControl.container.findViewById(2131363109);
        musicControl.emptyHint = musicControl.container.findViewById(2131363111);
        musicControl.titleText = musicControl.container.findViewById(2131363112);
        musicControl.artistText = musicControl.container.findViewById(2131363108);
        musicControl.playButton = musicControl.container.findViewById(2131363329);
        musicControl.nextButton = musicControl.container.findViewById(2131363395);
        musicControl.previousButton = musicControl.container.findViewById(2131363160);
        musicControl.actionListener = musicActionListener;
        musicControl.container.setOnLongClickListener(new LongClickListener(musicControl));
        musicControl.container.setOnClickListener(new ClickDispatcher(musicControl, 1));
        musicControl.albumArt.setOnClickListener(new TypedClickListener(musicControl, 0));
        musicControl.nextButton.setOnClickListener(new ActionClickListener(musicControl, 0));
        musicControl.playButton.setOnClickListener(new ButtonClickListener(musicControl, 0));
        musicControl.previousButton.setOnClickListener(new ClickListener(musicControl, 0));
        ImageButton imageButton = musicControl.findViewById(2131363329);
        AnimationUtils.loadAnimation(context, com.model.creative.launcher.R.anim.cc_press);
        hintContainer.setOnClickListener(this);
        controlBarArea = findViewById(2131362255);
        volumeControl = controlBarArea.findViewById(2131364284);
        volumeControl.viewHost = new VisibilityToggler(this, 0);
        volumeControl.controlEventListener = new PanelSliderListener(this, 1);
        volumeControl.setOnTouchListener(new NotificationTouchListener(this, 1));
        brightnessControl = controlBarArea.findViewById(2131362078);
        brightnessControl.controlEventListener = new ProgressSliderListener(this, 1);
        brightnessControl.viewHost = new VisibilityToggler(this, 1);
        brightnessControl.setOnTouchListener(new PanelTouchListener(this));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int sdkVersion = Build.VERSION.SDK_INT;
        // The saved do-not-disturb state is shown only from API 24 when notification policy access
        // is granted; otherwise the check box keeps its layout default.
        if (sdkVersion >= Build.VERSION_CODES.N && notificationManager.isNotificationPolicyAccessGranted()) {
            doNotDisturbCheckBox.setChecked(context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).getBoolean("pref_not_disturb_ios", false));
        }
        doNotDisturbCheckBox.setOnCheckedChangeListener(new ToggleCheckedListener(this, 0));
        AirplaneModeTile airplaneModeTile = new AirplaneModeTile(this, context);
        // Each toggle switch is released before its new tile controller is assigned and bound, so
        // a controller from an earlier binding is let go before the tile attaches its own.
        toggleSwitch1.release();
        toggleSwitch1.controller = airplaneModeTile;
        airplaneModeTile.bindView(toggleSwitch1);
        MobileDataTile mobileDataTile = new MobileDataTile(this, context);
        toggleSwitch2.release();
        toggleSwitch2.controller = mobileDataTile;
        mobileDataTile.bindView(toggleSwitch2);
        WifiTile wifiTile = new WifiTile(this, context);
        toggleSwitch3.release();
        toggleSwitch3.controller = wifiTile;
        wifiTile.bindView(toggleSwitch3);
        BluetoothTile bluetoothTile = new BluetoothTile(this, context);
        toggleSwitch4.release();
        toggleSwitch4.controller = bluetoothTile;
        bluetoothTile.bindView(toggleSwitch4);
        AutoRotateTile autoRotateTile = new AutoRotateTile(this, context);
        toggleSwitch5.release();
        toggleSwitch5.controller = autoRotateTile;
        autoRotateTile.bindView(toggleSwitch5);
        if (!this.swipeMode) {
            this.panelLayout.setOnTouchListener(new PanelDragTouchListener(this, 2));
        }
        ringtoneVolumeView = findViewById(2131364287);
        mediaVolumeView = findViewById(2131364286);
        alarmVolumeView = findViewById(2131364285);
        ringtoneIcon = findViewById(2131362819);
        mediaVolumeIcon = findViewById(2131362817);
        alarmVolumeIcon = findViewById(2131362815);
        // The three volume streams are read as a fraction of 255 and rescaled to 0..100 with
        // integer division before choosing icons; for example 128 gives 12800 / 255 = 50.
        int sliderValue = CommonUtils.getVolumeFraction255(context, 3) * 100 / 255;
        updateVolumeIcon(ringtoneIcon, sliderValue);
        int mediaValue = CommonUtils.getVolumeFraction255(context, 4) * 100 / 255;
        updateVolumeIcon(mediaVolumeIcon, mediaValue);
        int alarmValue = CommonUtils.getVolumeFraction255(context, 5) * 100 / 255;
        updateVolumeIcon(alarmVolumeIcon, alarmValue);
        ringtoneVolumeView.controlEventListener = new PanelSliderListener(this, 0);
        mediaVolumeView.controlEventListener = new DelegateHolder(this, 20);
        alarmVolumeView.controlEventListener = new ProgressSliderListener(this, 0);
        // The legacy toast overlay is used only when all three conditions hold: this brand, a
        // reported vendor version of exactly 8, and an API level below 25; every other device uses
        // overlayWindow.
        if (TextUtils.equals("Xiaomi", Build.BRAND) && IntentLauncher.getMiuiVersion() == 8 && sdkVersion < Build.VERSION_CODES.N_MR1) {
            toastOverlay = ToastOverlay.getInstance(context);
            overlayWindow = null;
            legacyMode = true;
        } else {
            overlayWindow = OverlayWindow.getInstance(context);
            toastOverlay = null;
            legacyMode = false;
        }
        brightnessIcon = findViewById(2131362816);
        brightnessTotalView = findViewById(2131362031);
        updateBrightnessIcon(CommonUtils.getScreenBrightnessPercent(context));
        nightModeCheckBox = findViewById(2131362276);
        nightModeCheckBox.setChecked(
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable", false));
        nightModeCheckBox.setOnCheckedChangeListener(new ToggleCheckedListener(this, 1));
        eyeProtectionCheckBox = findViewById(2131362278);
        eyeProtectionCheckBox.setChecked(
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false));
        eyeProtectionCheckBox.setOnCheckedChangeListener(new ControlToggleListener(this, 1));
        autoBrightnessCheckBox = findViewById(2131362258);
        try {
            // A brightness mode of 1 checks the auto-brightness box; any other value, or a missing
            // setting, leaves it unchecked.
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == 1) {
                autoBrightnessCheckBox.setChecked(true);
            } else {
                autoBrightnessCheckBox.setChecked(false);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            autoBrightnessCheckBox.setChecked(false);
        }
        autoBrightnessCheckBox.setOnCheckedChangeListener(new AutoBrightnessListener(this));
        brightnessTotalView.controlEventListener = new PanelSliderListener(this, 2);
        ((RelativeLayout) findViewById(2131362279)).setOnClickListener(new ActionClickListener(this, 18));
        hintText = findViewById(2131362280);
        hintView = findViewById(2131362281);
        // The hint task is posted to hintText's message queue, so it runs after the current layout
        // pass rather than during initViews.
        hintText.post(new ActivityUiTask(this, 17));
        musicInfoLayout = findViewById(2131362269);
        albumArtView = findViewById(2131363115);
        deviceModelText = findViewById(2131363122);
        songTitleText = findViewById(2131363130);
        artistText = findViewById(2131363116);
        volumeSeekBar = findViewById(2131363125);
        brightnessSeekBar = findViewById(2131363127);
        positionText = findViewById(2131363118);
        durationText = findViewById(2131363119);
        skipNextButton = findViewById(2131363124);
        playPauseButton = findViewById(2131363123);
        skipPreviousButton = findViewById(2131363121);
        deviceModelText.setText(Build.MODEL);
        musicInfoLayout.setOnClickListener(new EmptyClickListener(1));
        albumArtView.setOnClickListener(this);
        skipNextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        skipPreviousButton.setOnClickListener(this);
        // Both seek bars use a 0..255 range, and each thumb is the same resource enlarged 1.5
        // times by scaleBitmap.
        brightnessSeekBar.setMax(255);
        Bitmap thumbBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), 2131231904));
        final BitmapDrawable seekBarThumb = new BitmapDrawable(thumbBitmap);
        brightnessSeekBar.setThumb(seekBarThumb);
        brightnessSeekBar.setProgress(CommonUtils.getVolumeAsBrightness(context));
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this, 4));
        volumeSeekBar.setMax(255);
        Bitmap volumeThumbBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), 2131231904));
        final BitmapDrawable volumeSeekBarThumb = new BitmapDrawable(volumeThumbBitmap);
        volumeSeekBar.setThumb(volumeSeekBarThumb);
        volumeSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, 1));
        lifecycleHelper = new ThemeMessageHandler(this, 1);
        loadShortcuts();
        applyBlurBackground();
    }

    /**
     * Back first returns from the secondary, tertiary or music page to the main content page; only
     * when none of them is visible does it close the panel.
     */
    public final void handleBackKey() {
        if (tertiaryLayout.getVisibility() == View.VISIBLE || secondaryLayout.getVisibility() == View.VISIBLE || musicInfoLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.VISIBLE);
            secondaryLayout.setVisibility(View.GONE);
            tertiaryLayout.setVisibility(View.GONE);
            musicInfoLayout.setVisibility(View.GONE);
            return;
        }
        sendCloseBroadcast();
    }

    /**
     * Called on each attach. It pads panelLayout so content clears the navigation bar (right
     * padding in landscape, bottom padding in portrait), binds the music notification listener
     * service when access is granted, shows the chosen music player or the no-player state, and
     * re-reads brightness and the eye-protection preference.
     */
    public final void refresh() {
        int navBarHeight = 0;
        if (IntentLauncher.hasNavigationBar(getResources())) {
            Resources res = getResources();
            try {
                // For this brand the height lookup is skipped and navBarHeight stays 0, so the
                // padding becomes 0 even though a navigation bar was reported.
                if (!TextUtils.equals("Meizu", Build.BRAND)) {
                    int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
                    if (resourceId > 0 && IntentLauncher.hasNavigationBar(res)) {
                        navBarHeight = res.getDimensionPixelSize(resourceId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                navBarHeight = 0;
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.panelLayout.setPadding(0, 0, navBarHeight, 0);
            } else {
                this.panelLayout.setPadding(0, 0, 0, navBarHeight);
            }
        } else {
            this.panelLayout.setPadding(0, 0, 0, 0);
        }
        if (isNotificationListenerEnabled(this.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (notificationListenerClass != null) {
                serviceIntent = new Intent(context, notificationListenerClass);
            } else {
                serviceIntent = new Intent(context, MusicNotificationListenerService.class);
            }
            // A new connection object is created and bound on every refresh; onDetachedFromWindow
            // unbinds whichever connection is stored in the field at that time.
            serviceConnection = new MusicServiceConnection(this);
            this.context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        String musicPlayer = app.util5.AppUtils.getControlCenterMusicPlayer(context);
        if (TextUtils.isEmpty(musicPlayer)) {
            musicControl.showNoPlayer();
        } else {
            try {
                ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(musicPlayer, 0);
                musicControl.showPlayerApp(appInfo);
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        // The brightness reading is rescaled by 100 / 255 before it reaches the control and icon,
        // so 255 becomes 100 and 128 becomes 50.
        brightnessControl.setValue(CommonUtils.getScreenBrightnessPercent(getContext()) * 100 / 255);
        updateBrightnessIcon(CommonUtils.getScreenBrightnessPercent(getContext()) * 100 / 255);
        eyeProtectionCheckBox.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false));
    }

    /**
     * Closes the panel in one of three ways: in swipe mode it animates itself off screen, in
     * full-screen mode with the control-center preference enabled it broadcasts the service-close
     * action, and otherwise it broadcasts the panel-removal action. Both broadcasts are limited to
     * this package.
     */
    public final void sendCloseBroadcast() {
        Intent broadcast;
        if (swipeMode) {
            setPanelVisible(false);
            return;
        }
        boolean controlCenterEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_control_center", false);
        if (fullscreen && controlCenterEnabled) {
            broadcast = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".service_close_control_center"));
        } else {
            broadcast = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".remove_control_center_panel"));
        }
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    /**
     * Picks one of four icons by thresholds on a 0..100 level: above 75, above 50, above 25, and
     * everything else. The first test uses a non-short-circuit &, so a value above 100 fails it
     * and falls to the above-50 icon; for example 80 gives the first icon and 30 the third.
     */
    public final void updateBrightnessIcon(final int brightnessLevel) {
        if (brightnessLevel <= 100 & brightnessLevel > 75) {
            brightnessIcon.setImageDrawable(getResources().getDrawable(2131231738));
            return;
        }
        if (brightnessLevel > 50) {
            brightnessIcon.setImageDrawable(getResources().getDrawable(2131231741));
            return;
        }
        if (brightnessLevel > 25) {
            brightnessIcon.setImageDrawable(getResources().getDrawable(2131231740));
            return;
        }
        brightnessIcon.setImageDrawable(getResources().getDrawable(2131231739));
    }

    /**
     * Same thresholds as updateBrightnessIcon with a fifth case: a level of 0 or below gets its
     * own drawable, so 1 and 0 show different icons.
     */
    public final void updateVolumeIcon(final ImageView iconView, final int volumeLevel) {
        if (volumeLevel <= 100 & volumeLevel > 75) {
            iconView.setImageDrawable(getResources().getDrawable(2131232106));
            return;
        }
        if (volumeLevel > 50) {
            iconView.setImageDrawable(getResources().getDrawable(2131232109));
            return;
        }
        if (volumeLevel > 25) {
            iconView.setImageDrawable(getResources().getDrawable(2131232108));
            return;
        }
        if (volumeLevel > 0) {
            iconView.setImageDrawable(getResources().getDrawable(2131232107));
        } else {
            iconView.setImageDrawable(getResources().getDrawable(2131232097));
        }
    }

    /**
     * Runs a device check first, then routes by view ID. The hint shows a popup, shortcut icons
     * run built-ins or start the stored intent, music buttons send media keys when a player is
     * saved and otherwise open the player picker, and the settings button opens the control-center
     * settings page. Paths that fall through reach sendCloseBroadcast at the end, and any
     * exception skips the close and is swallowed.
     */
    @Override
    public final void onClick(View view) {
        // Xiaomi: query vendor app-op 10021 and warn when it is not granted and the launcher is not on top
        if (TextUtils.equals("Xiaomi", Build.BRAND) && IntentLauncher.getMiuiVersion() > 10) {
            AppOpsManager appOpsManager = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
            int opStatus = -1;
            try {
                Method opsMethod = appOpsManager.getClass().getMethod(
                        "checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                opStatus = (Integer) opsMethod.invoke(appOpsManager, 10021, Integer.valueOf(android.os.Process.myUid()), getContext().getPackageName());
            } catch (Exception e) {
                Log.e("controlCenterPanel", "not support");
            }
            // A status of -1 from a failed reflection call also counts as not granted, so the
            // toast can still appear on devices where the lookup is not supported.
            if (opStatus != 0) {
                final String packageName = getContext().getPackageName();
                // Only the topmost task is inspected, and the toast is shown unless its top
                // activity belongs to this package.
                ActivityManager.RunningTaskInfo runningTaskInfo = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
                final String topPackageName = runningTaskInfo.topActivity.getPackageName();
                if (TextUtils.isEmpty(topPackageName) || !topPackageName.equals(packageName)) {
                    Toast.makeText(getContext(), 2131951743, Toast.LENGTH_LONG).show();
                }
            }
        }
        int id = view.getId();

        try {
            // Any view ID not listed, including ones routed here from elsewhere, returns early
            // without closing the panel.
            if (id != 2131362271) {
                Intent intent;
                if (id == 2131362284) {
                    showToast(2131953330, false);
                    return;
                } else if (id == 2131361980) {
                    if (launchShortcut(0, true)) {
                        return;
                    } else {
                        // A shortcut index beyond shortcutList raises an exception that the outer
                        // catch swallows, so a click on an unbound icon does nothing.
                        intent = ((ShortcutEntry) shortcutList.get(0)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361996) {
                    if (launchShortcut(1, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(1)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361990) {
                    if (launchShortcut(2, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(2)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361941) {
                    if (launchShortcut(3, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(3)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361940) {
                    if (launchShortcut(4, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(4)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361989) {
                    if (launchShortcut(5, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(5)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361988) {
                    if (launchShortcut(6, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(6)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131361939) {
                    if (launchShortcut(7, true)) {
                        return;
                    } else {
                        intent = ((ShortcutEntry) shortcutList.get(7)).intent;
                        IntentLauncher.startActivitySafely(getContext(), intent);
                    }
                } else if (id == 2131363123) {
                    Intent intent2 = null;
                    if (app.util5.AppUtils.getControlCenterMusicPlayer(context) != null) {
                        // With a player chosen, media buttons send a key event and keep the panel
                        // open. Without a player, the player
                        // picker opens instead.
                        MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        return;
                    }
                    intent2 = new Intent(context, AllSupportAudioAppActivity.class);
                    intent2.putExtra("isOpenByCenter", true);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } else if (id == 2131363121) {
                    Intent intent2 = null;
                    if (app.util5.AppUtils.getControlCenterMusicPlayer(context) != null) {
                        MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        return;
                    }
                    intent2 = new Intent(context, AllSupportAudioAppActivity.class);
                    intent2.putExtra("isOpenByCenter", true);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } else if (id == 2131363124) {
                    Intent intent2 = null;
                    if (app.util5.AppUtils.getControlCenterMusicPlayer(context) != null) {
                        MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
                        return;
                    }
                    intent2 = new Intent(context, AllSupportAudioAppActivity.class);
                    intent2.putExtra("isOpenByCenter", true);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } else if (id == 2131363115) {
                    // The album art on the music page opens the saved player app, which closes the
                    // panel inside launchPackage; without a saved player it opens the picker and
                    // falls through to close below.
                    String packageName = app.util5.AppUtils.getControlCenterMusicPlayer(context);
                    if (packageName != null) {
                        launchPackage(packageName);
                        return;
                    } else {
                        intent = new Intent(context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    return;
                }
            } else {
                final Intent settingsIntent = new Intent();
                Uri.Builder settingsUri = new Uri.Builder();
                settingsUri.authority("launcher_setting").scheme(getContext().getPackageName());
                settingsIntent.setData(settingsUri.build());
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                settingsIntent.setPackage(getContext().getPackageName());
                settingsIntent.putExtra("extra_goto_key", "pref_control_center");
                settingsIntent.putExtra("extra_is_control_setting", true);
                IntentLauncher.startActivitySafely(getContext(), settingsIntent);
                // The flag is written with commit so the settings hint stays hidden from the next
                // time the preference is read.
                context.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit().putBoolean("pref_is_show_setting_text", false).commit();
            }
            sendCloseBroadcast();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Only a clearing notification changes anything: the music card is reset to the saved player
     * or the no-player state, and the music page goes back to placeholder art, "--:--",
     * placeholder texts, zero progress and the play icon.
     */
    @Override
    public final void onClientChange(final boolean clearing) {
        if (clearing) {
            musicControl.playState = 2;
            String musicPlayer = app.util5.AppUtils.getControlCenterMusicPlayer(this.context);
            if (TextUtils.isEmpty(musicPlayer)) {
                this.musicControl.showNoPlayer();
            } else {
                try {
                    ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(musicPlayer, 0);
                    musicControl.showPlayerApp(appInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            this.albumArtView.setImageDrawable(getResources().getDrawable(2131231918));
            this.durationText.setText("--:--");
            this.songTitleText.setText("Music Title");
            this.artistText.setText("Artist");
            this.volumeSeekBar.setProgress(0);
            this.playPauseButton.setBackgroundResource(com.model.creative.launcher.R.mipmap.music_page_play);
            this.isPlaying = false;
        }
    }

    /**
     * Reads artist, then skips one string value, then reads the title, so the order of these
     * MediaMetadataHelper calls matters if it consumes values in sequence. Artwork falls back to
     * the placeholder bitmap when reading it throws; the compact card and the music page both
     * receive the title, artist and art.
     */
    @Override
    public final void onClientMetadataUpdate(RemoteController.MetadataEditor editor) {
        String artist = MediaMetadataHelper.getArtist(editor);
        MediaMetadataHelper.skipString(editor);
        String title = MediaMetadataHelper.getTitle(editor);
        long trackDuration = MediaMetadataHelper.getDuration(editor);
        this.trackDuration = MediaMetadataHelper.getDuration(editor);
        Bitmap background = BitmapFactory.decodeResource(this.getResources(), com.model.creative.launcher.R.mipmap.music_album_placeholder);
        Bitmap artAlbum;
        Bitmap shownArt;
        try {
            artAlbum = MediaMetadataHelper.getArtwork(editor, background);
            shownArt = artAlbum;
        } catch (Exception e) {
            artAlbum = null;
            shownArt = background;
        }

        MusicControlView musicControl = this.musicControl;
        musicControl.albumArt.setImageBitmap(shownArt);
        musicControl.emptyHint.setVisibility(View.GONE);
        musicControl.titleText.setVisibility(View.VISIBLE);
        musicControl.artistText.setVisibility(View.VISIBLE);
        musicControl.titleText.setText(title);
        musicControl.artistText.setText(artist);
        musicControl.playState = 3;

        if (artAlbum != null) {
            this.albumArtView.setImageBitmap(artAlbum);
        } else {
            this.albumArtView.setImageBitmap(background);
        }
        // A duration of 0 or less, as reported when the source gives none, shows "--:--" instead
        // of formatting, for example "00:00".
        if (trackDuration > 0) {
            this.durationText.setText(formatDuration(trackDuration));
        } else {
            this.durationText.setText("--:--");
        }
        this.songTitleText.setText(title);
        this.artistText.setText(artist);
    }

    /**
     * The single-argument playback callback is left empty; playback state is handled only by the
     * four-argument overload below.
     */
    @Override
    public final void onClientPlaybackStateUpdate(int state) {
    }

    /**
     * Reverses what attach and refresh set up: removes the listener from the service, sends the
     * dark-mode broadcast if flagged, unregisters the receiver, unbinds the service, cancels the
     * timer, releases the tile switches and unregisters the brightness observer. The receiver and
     * service calls share one try block, so a failed unregister skips the unbind.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.listenerService != null) {
            listenerService.removeExternalClientUpdateListener(this);
        }
        if (darkModeChanged) {
            Intent themeUpdateIntent = new Intent(androidx.constraintlayout.core.Outlines.packageAction(context, new StringBuilder(), ".control_center_change_dark_mode"));
            context.sendBroadcast(themeUpdateIntent);
        }
        try {
            if (screenReceiver != null) {
                getContext().unregisterReceiver(screenReceiver);
            }
            if (serviceConnection != null) {
                context.unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (toggleSwitch1 != null) {
            toggleSwitch1.release();
        }
        if (toggleSwitch3 != null) {
            toggleSwitch3.release();
        }
        if (toggleSwitch2 != null) {
            toggleSwitch2.release();
        }
        if (toggleSwitch4 != null) {
            toggleSwitch4.release();
        }
        if (toggleSwitch5 != null) {
            toggleSwitch5.release();
        }
        getContext().getContentResolver().unregisterContentObserver(brightnessObserver);
    }

    /**
     * Home and menu close the panel on every key action, so a press that delivers both down and up
     * events triggers the close twice; back reacts only to ACTION_DOWN. The event is always passed
     * on to the superclass.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int kc = event.getKeyCode();
        if (kc == KeyEvent.KEYCODE_HOME) {
            sendCloseBroadcast();
        } else if (kc != KeyEvent.KEYCODE_BACK) {
            if (kc == KeyEvent.KEYCODE_MENU) {
                sendCloseBroadcast();
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBackKey();
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Only full-screen panels get the blurred screen bitmap as background; any failure keeps the
     * layout's own background.
     */
    public final void applyBlurBackground() {
        if (fullscreen) {
            try {
                BitmapDrawable blurredDrawable = new BitmapDrawable(WallpaperUtils.getScreenBitmapBlur(context, 0, -1));
                backgroundLayout.setBackgroundDrawable(blurredDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each attach starts on the main content page with the other pages hidden, starts a
     * ProgressUpdateTask immediately and then every 1000 ms, and calls refresh before registering
     * the receiver. The receiver is registered as not exported and listens for volume, ringer,
     * close, state and background actions, and the observer watches the brightness-mode setting
     * including descendant URIs.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.contentLayout.setVisibility(View.VISIBLE);
        this.secondaryLayout.setVisibility(View.GONE);
        this.tertiaryLayout.setVisibility(View.GONE);
        this.musicInfoLayout.setVisibility(View.GONE);
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new ProgressUpdateTask(this, 1), 0L, 1000L);
        refresh();
        this.screenReceiver = new ThemeReceiver(this, 7);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VOLUME_CHANGE");
        intentFilter.addAction("android.media.RINGER_MODE_CHANGED");
        intentFilter.addAction(this.context.getPackageName() + ".close_control_center_panel");
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentFilter.addAction(context.getPackageName() + ".state_change");
        intentFilter.addAction("action_change_control_center_background");
        ContextCompat.registerReceiver(getContext(), this.screenReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true, brightnessObserver);
    }

    @Keep
    public void onClientSessionEvent(String event, Bundle bundle) {
    }

    /**
     * Handles only playing and paused; other states only set playState to 3. The first switch sets
     * the compact card's play button drawable and the second updates the music page, isPlaying and
     * a 200 ms shrink of the card button, with a task posted 180 ms later. new Handler() binds to
     * the calling thread's looper, so this callback must run on a thread that has one.
     */
    @Override
    public final void onClientPlaybackStateUpdate(final int state, final long stateChangeTimeMs,
                                                  final long currentPosMs, final float speed) {
        this.musicControl.playState = 3;

        switch (state) {
            case RemoteControlClient.PLAYSTATE_PAUSED: {
                musicControl.playButton.setBackgroundResource(2131231913);
                break;
            }
            case RemoteControlClient.PLAYSTATE_PLAYING: {
                musicControl.playButton.setBackgroundResource(2131231912);
                break;
            }
        }

        switch (state) {
            case RemoteControlClient.PLAYSTATE_PLAYING: {
                this.playPauseButton.setBackgroundResource(2131231907);
                this.isPlaying = true;
                this.musicControl.playButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start();
                (new Handler()).postDelayed(new MultiTaskRunnable(this, 21), 180L);
                break;
            }
            case RemoteControlClient.PLAYSTATE_PAUSED: {
                this.playPauseButton.setBackgroundResource(com.model.creative.launcher.R.mipmap.music_page_play);
                this.isPlaying = false;
                this.musicControl.playButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start();
                (new Handler()).postDelayed(new TaskRunnable(this, 21), 180L);
                break;
            }
        }
    }

    @Override
    public final void onClientTransportControlUpdate(int transportControlFlags) {
    }

    /**
     * Outside swipe mode touches go to the superclass. In swipe mode every event is consumed so
     * the move and up events keep arriving: down records the raw Y, move translates the view by
     * the clamped distance, and up hides the panel. For example, down at 800 and move to 650
     * translates by -150, while moving to 900 would give +100, clamped to 0.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!swipeMode) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                setPanelVisible(false);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                touchStartY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float newY = event.getRawY() - touchStartY;
                // The panel may only be dragged upwards
                if (newY > 0.0f) {
                    newY = 0.0f;
                }
                setTranslationY(newY);
                break;
            }
        }
        return true;
    }

    /**
     * Starting the same animator instance twice is ignored; a different running animator is
     * cancelled before the new one becomes current. An AnimEndListener is added on each start, so
     * an animator started again collects an extra listener.
     */
    public final void startAnimator(Animator animator) {
        if (currentAnimator == animator) {
            return;
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
        }
        currentAnimator = animator;
        animator.addListener(new AnimEndListener(this, 3));
        currentAnimator.start();
    }

    /**
     * Any exception thrown while resolving or launching the package shows a long toast and leaves
     * the panel open; the panel closes only after a launch call returns without throwing.
     */
    public final void launchPackage(final String packageName) {

        try {
            final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            FeatureFlags.launchIntent(context, launchIntent);
            sendCloseBroadcast();
        } catch (Exception e) {
            Toast.makeText(context, "App not installed, failed to start", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows a short text popup anchored to hintContainer with a y offset of 100 pixels.
     * wrapContent fixes the width at 200 dp and places it at the top; otherwise it sits at the
     * bottom. A task holding the popup is posted to run 2000 ms later, and any exception while
     * showing it is swallowed.
     */
    public final void showToast(final int messageResId, boolean wrapContent) {
        try {
            final PopupWindow popupWindow = new PopupWindow(context);
            final TextView toastText = (TextView) LayoutInflater.from(context).inflate(2131558573, hintContainer, false);

            if (wrapContent) {
                toastText.setWidth(IntentLauncher.dpToPx(200.0f, getResources().getDisplayMetrics()));
            }

            toastText.setText(messageResId);
            toastText.setTextColor(-1);
            popupWindow.setContentView(toastText);

            if (wrapContent) {
                popupWindow.showAtLocation(hintContainer, Gravity.TOP, 0, 100);
            } else {
                popupWindow.showAtLocation(hintContainer, Gravity.BOTTOM, 0, 100);
            }

            hintContainer.postDelayed(new app.widget.TaskRunnable(popupWindow, 19), 2000L);
        } catch (final Exception ignored) {
        }
    }

    /**
     * Showing records an analytics event and then slides the view back to translation 0, but only
     * in portrait. Hiding is skipped when the view is already INVISIBLE; otherwise the view slides
     * up by its own height, for example -1920 for a 1920-pixel-tall view, with HidePanelListener
     * attached.
     */
    public final void setPanelVisible(final boolean visible) {
        if (visible) {
            app.util6.AppUtils.trackEvent(getContext(), "open_control_center_from_status_right");
            Configuration config = getContext().getResources().getConfiguration();
            if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
                return;
            }
            this.animate().translationY(0.0f).setListener(new PanelAnimatorListener()).start();
            return;
        }
        if (getVisibility() == View.INVISIBLE) {
            return;
        }
        this.animate().translationY((float) (-(this.getHeight()))).setListener(new HidePanelListener(this)).start();
    }
}
