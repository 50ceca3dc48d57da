package app.videoclip.ui

import android.view.MotionEvent
import android.view.View
import com.videoclip.ClipContainer

/**
 * Handles left-handle dragging of the clip view: keeps it between the container's
 * left edge and the right handle, and updates the clip container's selected range.
 */
internal class ClipLeftDragListener(val container: ClipContainer) : View.OnTouchListener {

    private var downX: Float = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // downX is not reset after a move, so dx is measured from the touch-down point in
                // the view's own coordinates, which shift with translationX.
                if (dx == 0f) return false

                var newX = v.translationX + dx
                // Clamp to the left edge, then to the right handle minus the gap; the right clamp
                // wins if both apply.
                if (newX < 0f) newX = 0f  // don't go past left edge

                // right edge boundary check
                if (newX + v.width > container.endX - container.handleGap) {
                    newX = container.endX - container.handleGap - v.width
                }

                v.translationX = newX
                // startX is in container coordinates: the translation plus the handle's layout
                // left.
                container.startX = newX + container.leftHandle().left
                container.leftBound = (container.startX + v.width).toInt()
                container.onRangeChanged(false)
                container.invalidate()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A final report with true marks the drag as finished.
                container.onRangeChanged(true)
            }
        }
        // Returning false leaves the event unconsumed.
        return false
    }
}
