/*
 * Progress bar drawn by a SpinnerDrawable and styled from the CircleProgressBar attributes. The
 * constructor installs the drawable as either the indeterminate or the determinate drawable, then
 * applies colours and stroke width to the drawable's ring. setProgress mirrors each value into an
 * optional percent label.
 */
package com.welrovan.theme.store.progress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.model.creative.launcher.R
import app.spinner.SpinnerDrawable

class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : ProgressBar(context, attrs, defStyleAttr) {

    var percentText: TextView? = null

    init {
        // Defaults come from defStyleAttr, and the typed array is recycled only at the end of
        // init, after every value has been read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, defStyleAttr, 0)
        val max = ta.getInteger(0, 0)
        val progressColor = ta.getColor(
            2,
            ResourcesCompat.getColor(context.resources, 2131100748, null)
        )
        val arcColor = ta.getColor(
            1,
            ResourcesCompat.getColor(context.resources, 2131100749, null)
        )
        val width = ta.getDimension(
            5,
            context.resources.getDimension(2131166940)
        )
        val progress = ta.getInt(0, 100)
        // A single drawable serves either role; isIndeterminate, already set by the ProgressBar
        // constructor, decides which one.
        val drawable = SpinnerDrawable(context, isIndeterminate)
        if (isIndeterminate) {
            this.indeterminateDrawable = drawable
        } else {
            this.progressDrawable = drawable
            this.max = progress
            this.progress = 0
        }
        // Each ring property change is followed by invalidateSelf so the drawable redraws with it.
        // The stroke width goes to the ring and to both of its paints.
        val ring = drawable.ring
        ring.circlePaint.color = progressColor
        drawable.invalidateSelf()
        ring.color = arcColor
        drawable.invalidateSelf()
        ring.strokeWidth = width
        ring.arcPaint.strokeWidth = width
        ring.circlePaint.strokeWidth = width
        drawable.invalidateSelf()
        ta.recycle()
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // For example, progress 40 shows "40%" in the label.
        percentText?.text = "$progress%"
        // At completion, the parent of the percent label is hidden. Nothing is hidden if percentText
        // is null or has no View parent.
        if (progress == max) {
            (percentText?.parent as? View)?.visibility = View.GONE
        }
    }

}
