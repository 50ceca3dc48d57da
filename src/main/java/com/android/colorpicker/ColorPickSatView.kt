/*
 * Draws a pill-shaped saturation bar for the hue and value held in hsvColor, shaded from full
 * saturation down to 0.3, with a thumb at satProgress (0 to 100). Touch handling maps x to
 * satProgress, clamps it and redraws, and on release or cancel reports the color with the matching
 * saturation through callback. The gradient colors are recomputed on every draw, so a change to
 * hsvColor shows at the next redraw. Only the hue and value entries of hsvColor are read; its
 * saturation entry is ignored.
 */
package com.android.colorpicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.model.creative.launcher.dialog.ColorIconEditBottomDialogFragment.ColorPickerHubCallback

class ColorPickSatView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var gradient: LinearGradient? = null
    private val gradientPositions = floatArrayOf(0.0f, 1.0f)
    /**
     * Both ends are overwritten on every draw from the current hsvColor.
     */
    private val gradientColors = IntArray(2)
    var callback: ColorPickerHubCallback? = null
    var satProgress = 0
    /**
     * The default hue is 200 with value 1.0; entry 1 has no effect on drawing or on the reported
     * color.
     */
    var hsvColor = floatArrayOf(200.0f, 0.8f, 1.0f)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // With hue 200 and value 1.0, the left end is the fully saturated color and the right end
        // the same hue at saturation 0.3.
        gradientColors[0] = Color.HSVToColor(floatArrayOf(hsvColor[0], 1.0f, hsvColor[2]))
        gradientColors[1] = Color.HSVToColor(floatArrayOf(hsvColor[0], 0.3f, hsvColor[2]))

        // The gradient axis runs diagonally from (0, 0) to (width, height), so on a wide, short
        // bar the shading is close to horizontal. It is rebuilt each time because the end colors
        // may have changed.
        this.gradient = LinearGradient(0.0f, 0.0f, width.toFloat(), height.toFloat(), gradientColors, gradientPositions, Shader.TileMode.CLAMP)

        paint.style = Paint.Style.FILL
        path.reset()

        // This uses the same pill outline as the hue bar: a rectangle between the cap centers plus
        // a full circle at each end.
        val radius = (height).toFloat() / 2
        val l = radius
        val t = 0.0f
        val r = width - radius
        val b = (height).toFloat()
        val dir = Path.Direction.CCW

        path.addRect(l, t, r, b, dir)
        path.addCircle(width - radius, radius, radius, dir)
        path.addCircle(radius, radius, radius, dir)

        paint.setShader(gradient)
        canvas.drawPath(path, paint)

        paint.setShader(null)

        // The white ring is drawn first, spanning radius minus 2dp to radius. The fill circle
        // below has exactly the inner radius, so the two abut.
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * Resources.getSystem().displayMetrics.density
        // Example: width 300 and height 40 give radius 20, and satProgress 50 gives 20 + 0.5 * 260
        // = 150.
        val showX = radius + (satProgress * 1.0f / 100) * (width - 2 * radius)
        canvas.drawCircle(showX, radius, (radius - 1 * Resources.getSystem().displayMetrics.density), paint)

        // Thumb fill follows the bar's own 1.0 to 0.3 ramp, e.g. 50 gives saturation 0.65, the
        // value reported on release.
        paint.color = Color.HSVToColor(floatArrayOf(hsvColor[0], 1.0f - (satProgress * 1.0f / 100) * 0.7f, hsvColor[2]))
        paint.style = Paint.Style.FILL
        canvas.drawCircle(showX, radius, (radius - 2 * Resources.getSystem().displayMetrics.density).toFloat(), paint)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val radius = (height).toFloat() / 2
        when (event.getAction() and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // This is the inverse of the thumb position: x = 150 on a 300 by 40 view gives 50.
                // Values past either cap center are clamped to 0..100.
                satProgress = (((event.x - radius) / (width - radius * 2)) * 100).toInt()
                satProgress = if (satProgress < 0) 0 else satProgress
                satProgress = if (satProgress > 100) 100 else satProgress
                invalidate()
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                satProgress = (((event.x - radius) / (width - radius * 2)) * 100).toInt()
                satProgress = if (satProgress < 0) 0 else satProgress
                satProgress = if (satProgress > 100) 100 else satProgress
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                satProgress = (((event.x - radius) / (width - radius * 2)) * 100).toInt()
                satProgress = if (satProgress < 0) 0 else satProgress
                satProgress = if (satProgress > 100) 100 else satProgress
                // The bar is redrawn before reporting, so the thumb matches the value sent.
                invalidate()
                // The reported saturation runs from 1.0 down to 0.3 across the bar, as drawn
                callback?.onColorSelected(Color.HSVToColor(floatArrayOf(hsvColor[0], 1.0f - (satProgress * 1.0f / 100) * 0.7f, hsvColor[2])))
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
