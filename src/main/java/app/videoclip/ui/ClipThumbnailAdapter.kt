/*
 * Feeds the clip container's thumbnail list to a RecyclerView, one item per entry in
 * thumbnailPaths. Each bound item is resized to thumbnailWidth. It shows the bitmap decoded from
 * that entry's file, or a fixed drawable resource when the entry is null.
 */
package app.videoclip.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.videoclip.ClipContainer
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * Shows the clip container's thumbnail frames, each sized to the container's thumbnail width.
 */
class ClipThumbnailAdapter(val clipContainer: ClipContainer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return clipContainer.thumbnailPaths.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thumbHolder = holder as ThumbnailHolder
        val lp = thumbHolder.itemView.layoutParams
        // The width is reapplied on every bind because recycled item views keep their previous
        // layout params.
        lp.width = clipContainer.thumbnailWidth
        thumbHolder.itemView.layoutParams = lp

        if (clipContainer.thumbnailPaths[position] != null) {
            val filePath = clipContainer.thumbnailPaths[position] as String
            // A missing file leaves the stream null instead of throwing. Any decode error is
            // caught too, so the slot then gets a null bitmap and no stale image from recycling
            // stays visible.
            val inputStream = try { FileInputStream(filePath) } catch (e: FileNotFoundException) { null }
            val opts = BitmapFactory.Options()
            opts.inPurgeable = true
            opts.inInputShareable = true
            var bitmap: Bitmap? = null
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, opts)
            } catch (ignored: Throwable) {
                // keep bitmap null
            }
            // The stream is closed right after decoding, whether or not decoding succeeded.
            inputStream?.close()
            thumbHolder.imageView.setImageBitmap(bitmap)
        } else {
            thumbHolder.imageView.setImageResource(0x7F08045F)
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(0x7F0D0152, parent, false)
        return ThumbnailHolder(inflatedView)
    }
}
