/*
 * Draws a horizontal pill-shaped bar filled with the full hue spectrum, with a round thumb at the
 * current hue, and lets the user drag along it to pick a hue. The hue field links touch and
 * drawing: onTouchEvent maps the touch x to a hue from 0 to 360, clamps it and calls invalidate,
 * and draw places the thumb from that value. Only release or cancel sends the resulting color to
 * callback. The gradient is built on the first draw from arrays filled in init.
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

class ColorPickHueView : View {
    /**
     * 361 stops, so both ends of the range (0 and 360, each red) are included, with positions
     * i/360 spread evenly from 0 to 1.
     */
    private val hueColors = IntArray(361)
    private val huePositions = FloatArray(361)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var saturation = 0.0f
    var callback: ColorPickerHubCallback? = null
    private var gradient: LinearGradient? = null
    var hue = 0

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        // For example, i = 180 gives position 0.5 and the color cyan.
        for (i in 0..360) {
            huePositions[i] = (i / 360.0f)
            hueColors[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1.0f, 1.0f))
        }
        // Saturation stays 1.0 in this class, so the thumb and the reported color are always fully
        // saturated.
        saturation = 1.0f
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // The gradient is created once and reused. It runs from the left cap center to the right
        // cap center, so hue 0 sits at x = radius and hue 360 at x = width - radius, and CLAMP
        // fills the rounded caps with the end colors.
        if (this.gradient == null) {
            this.gradient = LinearGradient(height / 2.0f, 0.0f, width - height / 2.0f, 0.0f, hueColors, huePositions, Shader.TileMode.CLAMP)
        }

        paint.style = Paint.Style.FILL
        path.reset()

        // A rectangle between the two cap centers plus a circle of half the height at each end
        // forms the pill outline.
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

        // Example: width 400 and height 40 give radius 20, and hue 180 gives 20 + 0.5 * 360 = 200.
        val showX = radius + (hue * 1.0f / 360) * (width - 2 * radius)

        paint.color = Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, 1.0f))
        paint.style = Paint.Style.FILL
        // The fill is inset 2dp, and the 2dp ring centered at radius minus 1dp covers the band
        // from radius minus 2dp out to radius, so the ring and fill meet.
        canvas.drawCircle(showX, radius, (radius - 2 * Resources.getSystem().displayMetrics.density).toFloat(), paint)

        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * Resources.getSystem().displayMetrics.density
        canvas.drawCircle(showX, radius, (radius - 1 * Resources.getSystem().displayMetrics.density), paint)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val radius = (height).toFloat() / 2
        when (event.getAction() and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // This inverts the thumb mapping: x = 200 on a 400 by 40 view gives 180. Touches
                // past either cap center fall outside 0..360 and are clamped.
                hue = (((event.x - radius) / (width - radius * 2)) * 360).toInt()
                hue = if (hue < 0) 0 else hue
                hue = if (hue > 360) 360 else hue
                invalidate()
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                hue = (((event.x - radius) / (width - radius * 2)) * 360).toInt()
                hue = if (hue < 0) 0 else hue
                hue = if (hue > 360) 360 else hue
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL  -> {
                hue = (((event.x - radius) / (width - radius * 2)) * 360).toInt()
                hue = if (hue < 0) 0 else hue
                hue = if (hue > 360) 360 else hue
                invalidate()
                // Down and move only redraw the thumb, so the callback fires once per gesture, on
                // release or cancel.
                callback?.onColorSelected(Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, 1.0f)))
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
