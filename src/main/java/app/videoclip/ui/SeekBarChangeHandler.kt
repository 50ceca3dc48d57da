/*
 * Routes seek bar changes to one screen, chosen by mode. Mode 0 sets video playback speed, 1 sets
 * alarm volume, 2 sets parallax sensitivity, 3 sets an effect level, and any other mode sets
 * control-center volume. target is cast to the type its mode expects, so a mismatched pair throws.
 * Only mode 2 and the default mode act when tracking stops: mode 2 persists and broadcasts the
 * value, and the default mode applies the volume.
 */
package app.videoclip.ui

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.view.KeyEvent
import android.widget.SeekBar
import app.util3.CommonUtils
import app.util5.AppUtils
import com.welrovan.controlcenter.ControlCenterPanel
import com.liveeffectlib.JalraRoSettingActivity
import com.liveeffectlib.preview.PreviewActivity
import com.model.creative.switchwidget.util.AlarmsSeekBar
import com.videoclip.VideoClipActivity
import live.parallax.ParallaxRenderer
import app.livewallpaper.EffectFactory
import java.util.ArrayList

/**
 * Seek bar listener shared by several screens; [mode] selects which [target] it drives.
 */
class SeekBarChangeHandler(private val target: KeyEvent.Callback, private val mode: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val target = this.target
        when (mode) {
            0 -> {
                // Maps progress 0..100 to speed 0..2; for example 50 gives 1.0 and 100 gives 2.0.
                // The speed is always stored on the activity, even when it can't be applied.
                val speed = 0.0f + (progress / 100.0f * 2.0f)
                val videoClipActivity = target as VideoClipActivity
                videoClipActivity.playSpeed = speed
                // PlaybackParams needs API 23, so on older devices only the stored speed changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val mediaPlayerHolder = videoClipActivity.playerHolder!!
                    // Speed is applied only once the player exists and is prepared. Errors from
                    // setting playback params are printed rather than thrown.
                    val mediaPlayer = mediaPlayerHolder.mediaPlayer as MediaPlayer?
                    if (mediaPlayer != null && mediaPlayerHolder.prepared) {
                        try {
                            val playbackParams = mediaPlayer.playbackParams
                            playbackParams.setSpeed(speed)
                            mediaPlayer.playbackParams = playbackParams
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                Unit
            }
            1 -> run {
                val alarmsSeekBar = target as AlarmsSeekBar
                val audioAdapter = alarmsSeekBar.audioManager
                // Sets the alarm volume, then reads it back and moves the bar to the value the
                // system accepted.
                audioAdapter.setStreamVolume(AudioManager.STREAM_ALARM, progress, 0)
                val streamVolume = alarmsSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                alarmsSeekBar.seekBar.setProgress(streamVolume)
                Unit
            }
            2 -> run {
                // Maps progress to a 0..1 sensitivity; for example 25 gives 0.25. It is pushed to
                // the activity, the surface view and, when present, the renderer.
                val sensitivity = progress * 1.0f / 100.0f
                val previewActivity = target as PreviewActivity
                previewActivity.sensitivity = sensitivity
                val jalraRoGLSurfaceView = previewActivity.surfaceView
                jalraRoGLSurfaceView.sensitivity = sensitivity
                val renderer = jalraRoGLSurfaceView.renderer
                if (renderer != null) {
                    renderer.parallaxSensitivityX = sensitivity
                    val effects = renderer.effects
                    var parallax: ParallaxRenderer? = null
                    if (effects != null) {
                        // Only the first effect whose effect is a ParallaxRenderer gets the new
                        // scaleX; later ones are left unchanged.
                        for (effect in effects as ArrayList<EffectFactory>) {
                            parallax = effect.effect as? ParallaxRenderer
                            if (parallax != null) {
                                break
                            }
                        }
                    }
                    if (parallax != null) {
                        parallax.scaleX = sensitivity
                    }
                }
                Unit
            }
            3 -> run {
                // Progress of 10 or less is ignored, so the stored effect level never drops to 10
                // or below from this bar.
                if (progress > 10) {
                    val settingActivity = target as JalraRoSettingActivity
                    settingActivity.effectLevel = progress
                    settingActivity.previewView.currentEffect().brightness = settingActivity.effectLevel
                }
                Unit
            }
            else -> run {
                val panel = target as ControlCenterPanel
                // Converts 0..255 progress to a 0..100 value with integer division; for example
                // 128 gives 12800 / 255 = 50, and 255 gives 100.
                val intValue = (progress * 100) / 255
                panel.mediaVolumeView.setValue(intValue)
                panel.volumeControl.setValue(intValue)
                Unit
            }
        }
    }
    /**
     * Every mode ignores the start of a touch.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (mode) {
            1, 2 -> {}
            else -> {}
        }
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val target = this.target
        when (mode) {
            0, 1 -> {}
            2 -> run {
                val previewActivity = target as PreviewActivity
                val sensitivity = previewActivity.sensitivity
                // Sensitivity is saved to preferences only when the drag ends. A broadcast limited
                // to this app's package then announces the change.
                AppUtils.getPrefs(previewActivity).edit().putFloat("parallax_wallpaper_sensitivity_x", sensitivity).apply()
                val intent = Intent()
                intent.setAction("action_parallax_sensitivity_change")
                intent.setPackage(previewActivity.packageName)
                previewActivity.sendBroadcast(intent)
                Unit
            }
            3 -> {}
            else -> run {
                // Recomputes the level from the bar's final progress with the same 0..255 to
                // 0..100 scaling used while dragging.
                CommonUtils.setVolumeLevel((target as ControlCenterPanel).context, seekBar.progress * 100 / 255)
                Unit
            }
        }
    }
}
