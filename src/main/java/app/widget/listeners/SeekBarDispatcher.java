/*
 * Dispatches seek bar events from seven settings screens, chosen by kind; each handler casts
 * target to the screen it serves. Kind 0 moves the floating control center button vertically, 1
 * sets ring volume, 2 sets parallax sensitivity, 3 sets RGB light brightness, 4 sets the breath
 * light length ratio, 5 sets palette transparency, and any other value sets music volume. Progress
 * changes apply at once. Only kind 1 acts on touch start, to request Do Not Disturb access, and
 * only kind 2 acts on touch stop. A target of the wrong type for its kind throws
 * ClassCastException.
 */
package app.widget.listeners;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import app.colorswatch.ColorSwatchDialog;
import app.lighting.BreathLightDrawer;
import app.livewallpaper.EffectFactory;
import app.livewallpaper.EffectRenderer;
import app.livewallpaper.JalraRo;
import app.util.IntentLauncher;
import app.util5.AppUtils;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.liveeffectlib.JalraRoSettingActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.JalraRoGLSurfaceView;
import com.model.creative.launcher.R;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.switchwidget.util.RingtoneSeekBar;

import java.util.ArrayList;
import java.util.Iterator;

import live.parallax.ParallaxRenderer;

import notification.overlay.MediaViewHolder;

import settings.ControlCenterButtonSetting;

/**
 * Seek bar listener shared by several settings screens; {@code kind} selects the behaviour.
 */
public final class SeekBarDispatcher implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed at construction; selects the branch in each of the three callbacks.
     */
    public final int kind;
    public final Object target;

    public SeekBarDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: updateControlCenterButtonPosition(progress); break;
            case 1: handleVolumeSliderProgress(progress); break;
            case 2: updateLiveWallpaperSensitivity(progress); break;
            case 3: updateRgbLightBrightness(progress); break;
            case 4: updateJalraRoBrightness(progress); break;
            case 5: updatePaletteTransparency(progress); break;
            default: updateMediaVolumeFromSlider(seekBar, progress, fromUser); break;
        }
    }

    private void updateControlCenterButtonPosition(int progress) {
        ControlCenterButtonSetting ctx = (ControlCenterButtonSetting) target;
        // Saved on every step, before any view update; the length handler in ToolbarSeekListener
        // reads this same key to recompute y.
        ctx.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE).edit()
                .putInt("pref_control_center_button_y_progress", progress).commit();
        // The live button is moved only when the service and its side button both exist.
        if (ctx.service != null && ctx.service.sideButton != null) {
            WindowManager wm = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) ctx.service.sideButton.getLayoutParams();
            int screenHeight = metrics.heightPixels;
            int buttonH = params.height;
            int pad = IntentLauncher.getStatusBarHeight(ctx);
            // Maps progress to a y offset within the space left over by the button and status bar,
            // multiplying before dividing in int math. For example, screen 2000, button 300,
            // status bar 80 and progress 50 give 50 * 1620 / 100 = 810.
            params.y = progress * (screenHeight - buttonH - pad) / 100;
            // updateViewLayout throws if the view is not attached to the window manager; the error
            // is printed and otherwise ignored.
            try {
                wm.updateViewLayout(ctx.service.sideButton, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleVolumeSliderProgress(int progress) {
        RingtoneSeekBar ctx = (RingtoneSeekBar) target;
        NotificationManager nm = (NotificationManager) ctx.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 7.0 and later, without notification policy access the change is dropped; the
        // touch-start branch for this kind sends the user to grant it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !nm.isNotificationPolicyAccessGranted()) {
            return;
        }
        // The bar is then reset to the volume actually
        // applied, since the system may clamp or ignore the request.
        ctx.audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
        int streamVolume = ctx.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        ctx.volumeSeekBar.setProgress(streamVolume);
        // One static Toast is reused with its text replaced, so repeated drags update a single
        // toast rather than stacking new ones; vibrate and silent modes differ only in the text.
        if (ctx.audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            Context context = ctx.getContext();
            Toast toast = RingtoneSeekBar.toast;
            if (toast != null) {
                toast.setText("You are currently in vibration mode.");
                RingtoneSeekBar.toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                RingtoneSeekBar.toast = Toast.makeText(context, "You are currently in vibration mode.", Toast.LENGTH_SHORT);
            }
            RingtoneSeekBar.toast.show();
            return;
        }
        if (ctx.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            Context context = ctx.getContext();
            Toast toast = RingtoneSeekBar.toast;
            if (toast != null) {
                toast.setText("You are currently in silent mode.");
                RingtoneSeekBar.toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                RingtoneSeekBar.toast = Toast.makeText(context, "You are currently in silent mode.", Toast.LENGTH_SHORT);
            }
            RingtoneSeekBar.toast.show();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: break;
            case 1: {
                RingtoneSeekBar ctx = (RingtoneSeekBar) target;
                NotificationManager nm = (NotificationManager) ctx.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Each drag start while access is missing opens the policy-access settings again
                // and shows a long toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !nm.isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    ctx.getContext().startActivity(intent);
                    Toast.makeText(ctx.getContext(), "Please allow Do Not Disturb Access permission for this Launcher!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 0: break;
            case 1: break;
            case 2: {
                // Sensitivity is saved once per drag, at release, from the value the progress
                // handler kept on the activity; the broadcast is limited to this app's package.
                PreviewActivity ctx = (PreviewActivity) target;
                float sensitivity = ctx.sensitivity;
                AppUtils.getPrefs(ctx).edit().putFloat("parallax_wallpaper_sensitivity_y", sensitivity).apply();
                Intent intent = new Intent();
                intent.setAction("action_parallax_sensitivity_change");
                intent.setPackage(ctx.getPackageName());
                ctx.sendBroadcast(intent);
                break;
            }
            default: break;
        }
    }

    private void updateLiveWallpaperSensitivity(int progress) {
        // progress/100, e.g. 35 gives 0.35.
        float newSensitivity = 1.0F * progress / 100.0F;
        PreviewActivity ctx = (PreviewActivity) target;
        // The value goes to the activity, the GL view, the renderer and the first parallax effect
        // in the renderer's list.
        ctx.sensitivity = newSensitivity;
        JalraRoGLSurfaceView glView = ctx.surfaceView;
        glView.sensitivity = newSensitivity;
        EffectRenderer renderer = glView.renderer;
        if (renderer != null) {
            renderer.parallaxSensitivityY = newSensitivity;
            ParallaxRenderer parallaxEffect = null;
            ArrayList<EffectFactory> es = renderer.effects;
            if (es != null) {
                Iterator it = es.iterator();
                // Stops at the first ParallaxRenderer; if none is found, parallaxEffect ends null
                // and only the renderer's own field is updated.
                while (it.hasNext()) {
                    JalraRo effect = ((EffectFactory) it.next()).effect;
                    parallaxEffect = effect instanceof ParallaxRenderer ? (ParallaxRenderer) effect : null;
                    if (parallaxEffect != null) break;
                }
            }
            if (parallaxEffect != null) {
                parallaxEffect.scaleY = newSensitivity;
            }
        }
    }

    private void updateRgbLightBrightness(int progress) {
        // Progress of 5 or below is ignored, so this bar never sets brightness under 6; the
        // current style is passed along with it.
        if (progress > 5) {
            RGBLightSettingActivity ctx = (RGBLightSettingActivity) target;
            ctx.brightness = progress;
            ctx.lightView.getRenderer().applySettings(ctx.brightness, ctx.lightStyle);
        }
    }

    private void updateJalraRoBrightness(int progress) {
        // Progress of 10 or below is ignored. Above that, progress/100 gives the ratio, e.g. 40
        // gives 0.4; the clamp to 0.1..1.0 only takes effect if progress exceeds 100.
        if (progress > 10) {
            JalraRoSettingActivity ctx = (JalraRoSettingActivity) target;
            ctx.lengthRatio = progress / 100.0F;
            BreathLightDrawer drawer = ctx.surfaceView.getBreathLightDrawer();
            float progressRatio = ctx.lengthRatio;
            drawer.lengthRatio = Math.max(0.1F, Math.min(1.0F, progressRatio));
        }
    }

    private void updatePaletteTransparency(int progress) {
        double d = (double) progress;
        Double.isNaN(d);
        ColorSwatchDialog ctx = (ColorSwatchDialog) target;
        // The label shows progress as a truncated percent of 255, e.g. 128 gives 50%.
        ctx.alphaText.setText(Integer.valueOf((int) (100.0d * d / 255.0d)) + "%");
        // Higher progress means more transparent: progress 0 gives alpha 255 (opaque), and 255
        // gives alpha 0.
        int alpha = 255 - progress;
        // Only the alpha of each adapter color is replaced; the red, green and blue parts are
        // kept.
        for (int i = 0; i < ctx.adapter.colors.length; i++) {
            int color = ctx.adapter.colors[i];
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            ctx.adapter.colors[i] = Color.argb(alpha, red, green, blue);
        }
        ctx.adapter.notifyDataSetChanged();
        for (int j = 0; j < ctx.swatchContainer.getChildCount(); j++) {
            FrameLayout layout = (FrameLayout) ctx.swatchContainer.getChildAt(j);
            ColorPanelView colorView = (ColorPanelView) layout.findViewById(R.id.ads_color_panel);
            ImageView checkmark = (ImageView) layout.findViewById(R.id.ads_color_icon);
            // The first pass stores the panel's initial border colour in the layout tag so it can be
            // restored once alpha rises above 165 again.
            if (layout.getTag() == null) {
                layout.setTag(colorView.getBorderColor());
            }
            int originalColor = colorView.getColor();
            int transparentColor = Color.argb(alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor));
            // Above alpha 165 the stored original border returns. At or below it, the border
            // becomes the swatch color forced opaque by OR-ing 0xFF000000, so the outline stays
            // opaque while the fill fades.
            if (alpha > 165) {
                colorView.setBorderColor(((Integer) layout.getTag()).intValue());
            } else {
                colorView.setBorderColor(0xFF000000 | transparentColor);
            }
            colorView.invalidate();
            // A panel tagged Boolean TRUE is treated as selected. Its checkmark is black when the
            // swatch is faint (alpha 165 or less) or light (luminance 0.65 or more), and white
            // otherwise.
            if (colorView.getTag() != null && ((Boolean) colorView.getTag()).booleanValue()) {
                if (alpha <= 165 || ColorUtils.calculateLuminance(transparentColor) >= 0.65d) {
                    checkmark.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                } else {
                    checkmark.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                }
            }
            colorView.setColor(transparentColor);
        }
        // The selected color takes the same alpha, so the chosen color's transparency matches the
        // bar.
        ctx.selectedColor = Color.argb(alpha, Color.red(ctx.selectedColor), Color.green(ctx.selectedColor), Color.blue(ctx.selectedColor));
    }

    private void updateMediaVolumeFromSlider(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags act; progress set from code is ignored.
        if (fromUser) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // If myService is null this throws, and the catch prints the trace with no
                    // volume change.
                    ShowBadgeListenerService.myService.getClass();
                    if (ShowBadgeListenerService.getMediaController() != null) {
                        // With an active media controller a volume-up or volume-down key event, chosen by
                        // comparing the slider with the current music volume, is sent instead of setting the
                        // stream directly.
                        AudioManager cur = (AudioManager) ((MediaViewHolder) target).adapter.context.getSystemService(Context.AUDIO_SERVICE);
                        // A null AudioManager counts as volume up.
                        boolean down = cur != null && progress < cur.getStreamVolume(AudioManager.STREAM_MUSIC);
                        ShowBadgeListenerService.myService.sendMusicKeyEvent(down ? KeyEvent.KEYCODE_VOLUME_DOWN : KeyEvent.KEYCODE_VOLUME_UP);
                        return;
                    }
                }
                AudioManager am = (AudioManager) ((MediaViewHolder) target).adapter.context.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    // The value is read from the holder's own seek bar,
                    // not from the progress argument.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, ((MediaViewHolder) target).seekBar.getProgress(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
