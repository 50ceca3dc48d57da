/*
 * Handles a tap on a list item's download button by working on the matching preview page in the
 * hosting detail activity. If that preview's wallpaper is already saved locally, it opens the
 * set-wallpaper screen. Otherwise it switches the button to state 1, shows the preview's progress
 * bar, registers a progress listener under the wallpaper URL, and loads the full image into the
 * preview. The load listener gets the preview holder, button and position so it can update them
 * when the load ends.
 */
package app.gallery2

import android.view.View
import model.WallpaperItem2
import com.bumptech.glide.Glide
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity
import app.image.ProgressRegistry
import app.theme.ui.WallpaperDetailLoadListener
import app.theme.ui.WallpaperDetailProgressListener

class PreviewDownloadClickListener(
    val adapter: WallpaperListAdapter,
    val position: Int,
    val holder: BindingViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // With no host attached, the click is ignored.
        val listener = adapter.host ?: return

        val downloadButton = holder.binding.downloadButton;
        // The host must be a WallpaperDetailPagerActivity, or this cast throws.
        val wallpaperDetailActivity = listener as WallpaperDetailPagerActivity
        val url = (wallpaperDetailActivity.beans[position] as WallpaperItem2).url;
        // The preview holder at the same position must be attached, or the click does nothing.
        val previewViewHolder = wallpaperDetailActivity.binding.headerRecyclerView.findViewHolderForAdapterPosition(position) as? PreviewViewHolder ?: return
        val previewView = previewViewHolder.previewView ?: return
        // checked is set by WallpaperPreviewAdapter when a file for this wallpaper already exists
        // in the wallpaper directory.
        if (previewView.checked) {
            WallpaperSetActivity.launch(wallpaperDetailActivity,
                wallpaperDetailActivity.beans[position] as WallpaperItem2
            );
        } else {
            downloadButton.setState(1);
            previewView.binding.progress.visibility = View.VISIBLE;
            ProgressRegistry.register(url, WallpaperDetailProgressListener(
                    wallpaperDetailActivity,
                    downloadButton,
                    previewView)
            );
            // Int.MIN_VALUE is Glide's original-size value, so the full image is fetched unscaled,
            // and the current drawable stays as the placeholder until it arrives.
            Glide.with(wallpaperDetailActivity)
                .load(url)
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .listener(
                    WallpaperDetailLoadListener(
                        previewViewHolder, downloadButton,
                        wallpaperDetailActivity, position
                    )
                )
                .placeholder(previewView.binding.image.drawable)
                .into(previewView.binding.image);
        }
    }

}
