/*
 * Lays out a horizontal strip of wallpaper previews plus one trailing spacer. Preview cells are
 * loaded from a saved file when one exists, or from the preview URL otherwise, and each cell is
 * marked checked when the file exists. Tapping a checked cell opens the set-wallpaper screen.
 * Tapping an unchecked one loads the full image and registers a progress listener. The spacer's
 * width lets the last preview scroll to the screen's centre.
 */
package app.gallery2

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import model.WallpaperItem2
import com.bumptech.glide.Glide
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import ui.drawable.RoundIconDrawable
import app.helper.WallpaperUtil2
import app.image.ProgressRegistry
import app.theme.ui.PreviewLoadListener
import app.theme.ui.PreviewPageListener
import java.io.File

class WallpaperPreviewAdapter(
    val context: Context,
    val wallpapers: ArrayList<WallpaperItem2>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    var listener: WallpaperPreviewListener? = null

    /**预览图宽度*/
    val itemWidth: Int =
        context.resources.getDimension(2131166986).toInt()

    /**预览图高度*/
    val itemHeight: Int =
        context.resources.getDimension(2131166985).toInt()

    /** 预览图间隙*/
    val margin: Int =
        context.resources.getDimension(2131166987).toInt()

    /** 多出来的一半宽度*/
    val inset: Int =
        context.resources.getDimension(2131166984).toInt()

    /** 屏幕宽度减去预览图宽度后的一半*/
    val centerOffset: Float =
        (context.resources.displayMetrics.widthPixels - itemWidth) / 2f

    /**
     * Always true here, so there is always one extra position after the wallpapers.
     */
    val showFooter = true

    override fun getItemCount(): Int {
        // Example: 5 wallpapers give 6 items, and position 5 is the footer.
        return wallpapers.size + if (showFooter) 1 else 0;
    }

    override fun getItemViewType(position: Int): Int {
        // The footer gets type -1, and every preview keeps the default type 0 that
        // onCreateViewHolder expects.
        return if (position == wallpapers.size) -1 else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PreviewViewHolder
        val itemViewType = getItemViewType(position)

        val viewHeight: Int = itemHeight

        // Footer width is centerOffset minus inset; for example, 240 - 40 gives 200 px.
        if (itemViewType == -1) {
            var lp: ViewGroup.LayoutParams? = vh.itemView.layoutParams
            val width = (centerOffset - inset).toInt()
            if (lp == null) {
                lp = RecyclerView.LayoutParams(width, viewHeight)
            } else {
                lp!!.width = width
                lp!!.height = viewHeight
            }
            vh.itemView.layoutParams = lp
        }

        // Holders without a preview view stop here, after any footer sizing.
        val previewView = vh.previewView ?: return

        var lp: ViewGroup.LayoutParams? = vh.itemView.layoutParams
        val width = itemWidth
        if (lp == null) {
            lp = RecyclerView.LayoutParams(width, viewHeight)
        } else {
            lp!!.width = width
            lp!!.height = viewHeight
        }
        vh.itemView.layoutParams = lp
        //不是return的就是预览图
        if (getItemViewType(position) == -1) return

        val wallpaper = wallpapers[position]

        // Stores the adapter position on the view.
        previewView.progressValue = position;
        if (wallpaper != null) {
            // Skipped when the same item is rebound, so its image is not reloaded.
            if (previewView.wallpaper != wallpaper) {
                previewView.wallpaper = wallpaper
                val baseFile = File(WallpaperUtil2.baseDir)
                // Makes sure the wallpaper directory exists before checking for a saved file.
                if (!baseFile.exists()) {
                    baseFile.mkdir()
                }

                val file = File(baseFile, wallpaper.name + ".jpg")
                // A saved file means the full wallpaper is already present, so it is decoded
                // directly, and checked routes clicks to the set-wallpaper path.
                if (file.exists()) {
                    previewView.checked = true
                    val bitmap = BitmapFactory.decodeFile(file.path)
                    previewView.binding.image.setImageBitmap(bitmap)
                } else {
                    previewView.checked = false
                    Glide.with(previewView.binding.image)
                        .load(wallpaper.previewUrl)
                        .placeholder(RoundIconDrawable(previewView.context))
                        .into(previewView.binding.image);
                }
            }
        }

        // Scaling pivots on the bottom centre, so shrunken cells keep their bottom edge aligned.
        previewView.pivotX = itemWidth.toFloat() / 2
        previewView.pivotY = viewHeight.toFloat()
        // Only the first cell starts at full size; the others start at 0.9425.
        if (position != 0) {
            previewView.scaleX = 0.9425f
            previewView.scaleY = 0.9425f
        } else {
            previewView.scaleX = 1f
            previewView.scaleY = 1f
        }
        // The adapter is the click listener for every preview cell.
        previewView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v !is WallpaperPreviewItemView) {
            return
        }
        // Clicks do nothing until a listener is set, and that listener must be a
        // WallpaperDetailPagerActivity, or the cast throws.
        listener?.let {
            v.progressValue!!
            val wallpaperDetailActivity = it as WallpaperDetailPagerActivity
            if (v.checked) {
                WallpaperSetActivity.launch(wallpaperDetailActivity, v.wallpaper);
            } else {
                v.binding.progress.visibility = View.VISIBLE;
                v.binding.title.visibility = View.VISIBLE;
                // Int.MIN_VALUE asks Glide for the original size, and the current preview stays
                // visible as the placeholder.
                Glide.with(wallpaperDetailActivity)
                    .load(v.wallpaper!!.url)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .listener(PreviewLoadListener(v))
                    .placeholder(v.binding.image.drawable)
                    .into(v.binding.image);
                // Progress updates for this URL go to a listener that holds the activity and this
                // cell.
                ProgressRegistry.register(
                    v.wallpaper!!.url,
                    PreviewPageListener(wallpaperDetailActivity, v)
                );
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bitmapOptions = BitmapFactory.Options()

        val holder: PreviewViewHolder
        // Type 0 builds a preview cell, and any other type, meaning the footer, builds an empty
        // FrameLayout.
        holder = if (viewType == 0) {
            PreviewViewHolder(
                WallpaperPreviewItemView(context, null)
            )
        } else {
            PreviewViewHolder(FrameLayout(context))
        }

        return holder;
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The cast holds because every holder is created as a PreviewViewHolder in
        // onCreateViewHolder.
        val vh = holder as PreviewViewHolder
        super.onViewRecycled(vh)
    }
}
