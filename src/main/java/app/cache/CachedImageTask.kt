/*
 * Runs as a background Runnable that downloads and extracts the archive for key into the target
 * path. On success it goes through every view waiting on that key in Request.pendingViews and
 * gives each still-matching view a local preview image. The key's waiting list is removed after
 * either outcome, so each download serves its waiters only once.
 */
package app.cache

import android.content.Context
import com.lib.request.PrefUtils
import com.lib.request.Request
import java.io.File

class CachedImageTask(
    private val key: String,
    private val target: File,
    private val context: Context,
    private val imageSize: Int,
) : Runnable {
    /**
     * The boolean only marks success. onSuccess and onFailure run outside runCatching, so an
     * exception thrown while updating views is not caught here.
     */
    override fun run() {
        runCatching {
            PrefUtils.downloadAndExtract(key, target.path)
            true
        }.onSuccess {
            // Views are read and the key removed while holding the map's lock, so they are handled
            // as one step against other users of the same lock.
            synchronized(Request.pendingViews) {
                Request.pendingViews[key]?.forEach { reference ->
                    val view = reference.get()
                    // Views are held weakly. A collected view, or one whose tag now names a
                    // different key (the view was reused), is skipped.
                    val targetKey = view?.getTag(2131363391) as? String
                    if (view != null &&
                        targetKey == key
                    ) {
                        val resourceUrl = view.getTag(2131363390) as? String
                        // An index greater than 0 requires a dot that is not the first character.
                        // URLs without one get no preview.
                        if (resourceUrl != null && resourceUrl.lastIndexOf(".") > 0) {
                            val requestedName = resourceUrl.subSequence(
                                0,
                                resourceUrl.lastIndexOf("."),
                            )
                            // Drops the extension and tries these suffixes in order. For example,
                            // "dir/icon.webp" becomes "dir/icon" and checks "dir/icon.png" first,
                            // then the others.
                            val previewFiles = listOf(
                                "$requestedName.png",
                                "$requestedName.jpg",
                                "$requestedName.jpeg",
                                "$requestedName.svg",
                                "$requestedName.9.png",
                            )

                            // The sequence is lazy, so files are checked only until the first
                            // existing one is found. If none exist, the view is left unchanged.
                            previewFiles
                                .asSequence()
                                .map { fileName -> File(fileName) }
                                .firstOrNull { file -> file.exists() }
                                ?.let { file ->
                                    Request.setLocalPreview(
                                        context,
                                        view,
                                        file,
                                        imageSize,
                                    )
                                }
                        }
                    }
                }
                // Runs even when no view matched, so the key never stays pending after a completed
                // download.
                Request.pendingViews.remove(key)
            }
        }.onFailure {
            Request.pendingViews.remove(key)
        }
    }
}
