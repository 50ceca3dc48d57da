/*
 * One seek bar listener serves several settings screens, and mode decides how target is cast and
 * what the progress drives. Modes 0 to 2 act on every progress change and do nothing when a drag
 * ends. Any other mode acts only when tracking stops and treats target as a ShapePickerFragment. A
 * target of the wrong type for its mode throws ClassCastException.
 */
package app.widget.listeners

import android.content.Context
import android.view.ViewManager
import android.view.WindowManager
import android.widget.SeekBar
import app.lighting.MarqueeBorder
import app.pager2.ShapePickerFragment
import app.util.AppUtils
import com.liveeffectlib.rgbLight.BreathLightSettingActivity
import com.liveeffectlib.rgbLight.RGBLightSettingActivity
import settings.ControlCenterButtonSetting

class SeekBarListener(val target: Any, val mode: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        // This runs for programmatic changes as well as drags, since fromUser is never checked.
        when (this.mode) {
            0 -> {
                val activity = this.target as ControlCenterButtonSetting

                // commit writes synchronously, once for every progress step.
                activity.getSharedPreferences("pref_control_center_prefernce", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("pref_control_center_button_width_progress", progress)
                    .commit()

                if (activity.service != null && activity.service!!.sideButton != null) {
                    val windowManager: ViewManager =
                        activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val layoutParams = activity.service!!.sideButton.layoutParams as WindowManager.LayoutParams
                    // Over progress 0 to 100 the width scales from 1x to about 1.33x of 25dp. If
                    // dpToPx(25f) returns 75, progress 60 gives (0.2 + 1) * 75 = 90.
                    val widthPx = ((progress.toFloat() / 100.0f / 3.0f + 1.0f) *
                            AppUtils.dpToPx(25f, activity.resources.displayMetrics)
                    ).toInt()

                    layoutParams.width = widthPx

                    // Failures such as the button not being attached to the window are printed,
                    // and the drag carries on.
                    try {
                        windowManager.updateViewLayout(activity.service!!.sideButton, layoutParams)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                // Progress of 10 or less leaves the previous ratio in place, while 11 gives 0.11.
                // The drawer's length ratio is clamped to 0.1..1, but lightRatio keeps the raw
                // value.
                if (progress > 10) {
                    val activity = this.target as BreathLightSettingActivity
                    activity.lightRatio = progress.toFloat() / 100.0f

                    if (activity.drawerHolder.drawer() != null) {
                        activity.drawerHolder.drawer().lengthRatio = activity.lightRatio.coerceIn(0.1f, 1.0f)
                    }
                }
            }
            2 -> {
                val activity = this.target as RGBLightSettingActivity
                activity.topRadiusProgress = progress

                val border : MarqueeBorder = activity.borderHolder.border()
                // The path is rebuilt only when the radius actually changes.
                if (border.notchTopRadius != progress) {
                    border.notchTopRadius = progress
                    border.updatePath()
                }
            }
        }
    }
    override fun onStartTrackingTouch(bar: SeekBar) {}
    override fun onStopTrackingTouch(bar: SeekBar) {
        when (this.mode) {
            0, 1, 2 -> {}
            else -> {
                // Progress 20 maps to a scale of 1.0
                val zoom : Float = ((bar.progress - 20) / 100f + 1.0f)

                val target : ShapePickerFragment = this.target as ShapePickerFragment

                // Example: progress 50 gives zoom 1.3, and contentScale ends at 1.2 while
                // target.zoom keeps 1.3. A null themeData throws.
                target.zoom = zoom

                target.themeData!!.contentScale = target.zoom

                // Clamp the scale to 0.8..1.2
                target.themeData!!.contentScale = target.themeData!!.contentScale.coerceIn(0.8f, 1.2f)

                target.observeShapes()
            }
        }
    }

    private fun ignoreBarFirst(bar: SeekBar) {}
    private fun ignoreBarSecond(bar: SeekBar) {}
    private fun ignoreBarThird(bar: SeekBar) {}
    private fun ignoreBarFourth(bar: SeekBar) {}
    private fun ignoreBarFifth(bar: SeekBar) {}
    private fun ignoreBarSixth(bar: SeekBar) {}
}
