/*
 * Glide callbacks for the detail screen's full-size image. On success the drawable goes to
 * WallpaperApplyCoroutine on the IO dispatcher, while the preview and the button are updated on
 * the calling thread. On failure the button goes back to its normal state and the preview's
 * spinner is hidden.
 */
package app.theme.ui

import android.graphics.drawable.Drawable
import android.view.View
import app.gallery2.PreviewViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.liveeffectlib.views.DownloadProgressButton
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * When the full wallpaper has loaded in the detail screen, it is saved (off the main thread), its
 * preview is marked downloaded and the download button turns to its finished state.
 */
class WallpaperDetailLoadListener(
    val holder: PreviewViewHolder,
    val button: DownloadProgressButton,
    val activity: WallpaperDetailPagerActivity,
    val position: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val save = WallpaperApplyCoroutine(resource, activity, position)
        // GlobalScope ties the save to no screen's lifecycle, so it goes on running after the
        // activity has closed.
        GlobalScope.launch(Dispatchers.IO) { save.apply() }
        holder.previewView?.let {
            it.checked = true
            it.binding.progress.visibility = View.GONE
        }
        button.setState(DownloadProgressButton.STATE_FINISH)
        // Returning false in either callback lets Glide go on to deliver the result to its target
        // as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        button.setState(DownloadProgressButton.STATE_NORMAL)
        holder.previewView?.binding?.progress?.visibility = View.GONE
        return false
    }
}
