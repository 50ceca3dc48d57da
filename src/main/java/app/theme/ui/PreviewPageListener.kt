/*
 * Progress listener that forwards each value to the preview item view on the UI thread. The value
 * is stored in progressValue and shown on the bar and as a percent label.
 */
package app.theme.ui

import android.view.View
import app.image.ProgressListener
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView

/**
 * Shows a wallpaper's download progress on its preview in the detail screen's header list.
 */
class PreviewPageListener(val activity: WallpaperDetailPagerActivity, val view: WallpaperPreviewItemView) : ProgressListener {
    override fun onProgress(progress: Int) {
        activity.runOnUiThread {
            view.progressValue = progress
            view.binding.progress.progress = progress
            view.binding.title.text = "$progress%"
            // From 100 up, both the bar and the label are hidden, and nothing here makes them
            // visible again.
            if (progress >= 100) {
                view.binding.progress.visibility = View.GONE
                view.binding.title.visibility = View.GONE
            }
        }
    }
}
