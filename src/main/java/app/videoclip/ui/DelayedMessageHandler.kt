package app.videoclip.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.videoclip.VideoClipActivity
import java.lang.ref.WeakReference

/**
 * Handler used in two ways: for [VideoClipActivity] it forwards each message to the
 * activity; for a GIF drawable it runs on the main looper and invalidates the drawable.
 */
internal class DelayedMessageHandler : Handler {

    private val replyTarget: Int

    private val target: Any

    constructor(activity: VideoClipActivity) : super() {
        replyTarget = 0
        target = activity
    }

    /**
     * Secondary constructor for GIF use; holds the drawable weakly.
     */
    constructor(gif: pl.droidsonroids.gif.GifDrawable) : super(Looper.getMainLooper()) {
        // replyTarget picks the behaviour in handleMessage: 0 forwards to the activity, 1 drives
        // the drawable.
        replyTarget = 1
        // Held weakly so a pending message does not keep the drawable alive.
        target = WeakReference(gif)
    }

    override fun handleMessage(msg: Message) {
        when (replyTarget) {
            0 -> {
                super.handleMessage(msg)
                (target as VideoClipActivity).updatePlayProgress()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val gifRef = target as WeakReference<pl.droidsonroids.gif.GifDrawable>
                // Messages arriving after the drawable is collected are dropped.
                gifRef.get()?.let { gif ->
                    // Only the redraw message is handled here: the drawable's completion
                    // listeners are private to its library, which runs them itself.
                    if (msg.what == -1) {
                        gif.invalidateSelf()
                    }
                }
            }
        }
    }
}
