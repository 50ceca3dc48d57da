package app.videoclip.ui

import android.view.MotionEvent
import android.view.View
import com.videoclip.ClipContainer

/**
 * Touch listener for dragging the right handle of the clip window horizontally.
 *
 * Clamps `translationX` to at most 0 and keeps the handle right of the left
 * handle plus the container's handle gap, so the handles can't cross.
 */
internal class ClipDragListener(
    private val container: ClipContainer,
) : View.OnTouchListener {

    private var downX = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // Unchanged position: skip work and leave the event unconsumed.
                if (dx == 0f) return false
                var target = view.translationX + dx
                // The handle rests at the right edge at translation 0 and only moves left, so
                // positive values are cut to 0.
                if (target > 0f) target = 0f
                val right = container.width - view.width + target
                val leftEdge = container.startX + container.leftHandle().width + container.handleGap
                if (right < leftEdge) {
                    // Puts the handle's right edge exactly at leftEdge, e.g. width 1000, leftEdge
                    // 300, view 50 gives -650.
                    target = -(container.width - leftEdge - view.width)
                }
                view.translationX = target
                // endX is the handle's left edge in container coordinates.
                container.endX = view.left + target
                container.onRangeChanged(false)
                container.invalidate()
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> container.onRangeChanged(true)
        }
        return false
    }
}
