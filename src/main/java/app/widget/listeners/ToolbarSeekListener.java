/*
 * Handles seek bars on three toolbar activities, chosen by kind, casting the activity to match.
 * Kind 0 resizes the floating control center button and re-centers it, 1 sets the CyvoTo animation
 * duration and resets the play view's countdown, and any other value sets breath light brightness.
 * Progress steps take effect immediately, and kind 0 also persists on each step. Only kind 1 saves
 * at drag end, and touch start does nothing for any kind. An activity of the wrong type for its
 * kind throws ClassCastException.
 */
package app.widget.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.util.IntentLauncher;
import app.util5.AppUtils;

import com.midelor.ToolbarActivity;
import com.liveeffectlib.cyvoto.CyvoToActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.views.PlayView;

import app.cyvoto.CyvoToRenderer;

import settings.ControlCenterButtonSetting;

/**
 * Seek bar listener for toolbar activities; {@code kind} selects the behaviour.
 */
public final class ToolbarSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ToolbarActivity activity;

    public ToolbarSeekListener(ToolbarActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: onControlButtonLengthProgress(progress); break;
            case 1: onCyvoToSpeedProgress(progress); break;
            default: onBreathLightBrightnessProgress(progress); break;
        }
    }

    private void onControlButtonLengthProgress(int progress) {
        ControlCenterButtonSetting ctx = (ControlCenterButtonSetting) activity;
        ctx.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit()
                .putInt("pref_control_center_button_length_progress", progress).commit();
        if (ctx.service != null && ctx.service.sideButton != null) {
            WindowManager wm = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) ctx.service.sideButton.getLayoutParams();
            int state = ControlCenterButtonSetting.sState;
            // Height grows from 100 dp at progress 0 to 200 dp at progress 100, since the ratio is
            // 1 + progress/100; e.g. 50 gives 150 dp converted to pixels.
            float ratio = 1.0F + (float) progress / 100.0F;
            params.height = (int) (IntentLauncher.dpToPx(100, ctx.getResources().getDisplayMetrics()) * ratio);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            int buttonH = params.height;
            int pad = IntentLauncher.getStatusBarHeight(ctx);
            // A height change alters the free space, so y is recomputed from the saved position
            // progress (default 50) with the same formula SeekBarDispatcher uses for kind 0.
            int savedY = ctx.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).getInt("pref_control_center_button_y_progress", 50);
            params.y = savedY * (screenHeight - buttonH - pad) / 100;
            try {
                // updateViewLayout throws if the button is not attached; the error is printed and
                // the new size is not applied.
                wm.updateViewLayout(ctx.service.sideButton, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onCyvoToSpeedProgress(int progress) {
        CyvoToActivity a = (CyvoToActivity) activity;
        // Higher progress means a shorter duration, 20000 - progress; e.g. progress 5000 gives
        // 15000.
        int speed = 20000 - progress;
        CyvoToRenderer renderer = a.binding.glSurfaceView.surface.renderer;
        renderer.durationMs = speed;
        renderer.startTime = 0L;
        PlayView play = a.binding.playView;
        play.getClass();
        // The play view's total is 80% of the duration, floored at 0, e.g. 15000 gives 12000; the
        // remaining time restarts at that total before the redraw.
        int totalTime = (int) (0.8F * speed);
        play.totalTime = Math.max(0, totalTime);
        play.remainingTime = Math.max(0, play.totalTime);
        play.invalidate();
    }

    private void onBreathLightBrightnessProgress(int progress) {
        // Progress of 10 or below is ignored. Above it, brightness is always stored on the
        // activity but reaches the drawer only once the drawer exists.
        if (progress > 10) {
            BreathLightSettingActivity a = (BreathLightSettingActivity) activity;
            a.brightness = progress;
            if (a.lightView.getDrawer() != null) {
                a.lightView.getDrawer().brightness = a.brightness;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No kind reacts to touch start.
        switch (kind) {
            case 0: break;
            case 1: break;
            default: break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: break;
            case 1: {
                CyvoToActivity a = (CyvoToActivity) activity;
                // Reads the bar's final progress and stores the same 20000 - progress value that
                // the last progress step applied, once per drag.
                int progress = a.binding.seekBar.getProgress();
                int value = 20000 - progress;
                AppUtils.saveInt(AppUtils.getPrefs(a), "pref_pic_motion_speed_time", value);
                break;
            }
            default: break;
        }
    }
}
