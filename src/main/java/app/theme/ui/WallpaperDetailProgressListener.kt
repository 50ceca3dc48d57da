/*
 * Each value is posted through runOnUiThread, so the callback may come from any thread. The
 * button, the preview's stored value and its bar all receive the same number.
 */
package app.theme.ui

import android.view.View
import app.image.ProgressListener
import com.liveeffectlib.views.DownloadProgressButton
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView

/**
 * Shows a wallpaper's download progress on the detail screen's download button and on its preview.
 */
class WallpaperDetailProgressListener(
    val activity: WallpaperDetailPagerActivity,
    val button: DownloadProgressButton,
    val view: WallpaperPreviewItemView
) : ProgressListener {
    override fun onProgress(progress: Int) {
        activity.runOnUiThread {
            button.setProgress("", progress)
            view.progressValue = progress
            view.binding.progress.progress = progress
            // At 100 or more the preview's bar is hidden, but the button keeps its last value.
            if (progress >= 100) view.binding.progress.visibility = View.GONE
        }
    }
}
