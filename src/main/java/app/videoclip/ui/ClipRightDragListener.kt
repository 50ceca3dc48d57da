package app.videoclip.ui

import android.view.MotionEvent
import android.view.View
import com.videoclip.ClipContainer

/**
 * Moves the dragged view by the drag distance through the clip container and
 * reports the move, with a final report when the drag ends.
 */
internal class ClipRightDragListener(val container: ClipContainer) : View.OnTouchListener {

    private var downX: Float = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // A zero delta is ignored and the event not consumed.
                if (dx == 0f) return false

                val newX = v.translationX + dx
                // Clamping and positioning are left to the container; this only supplies the
                // proposed translation.
                container.moveWindow(newX, v)
                container.onWindowMoved(false)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                container.onWindowMoved(true)
            }
        }
        return false
    }
}
