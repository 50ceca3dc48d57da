/*
 * Shows a folder's shortcuts in a grid sized in device cells, over a background built from one
 * main image (plain, nine-patch or a bundled default) and up to four corner decorations, one of
 * which may slide sideways on a loop. The usual path is setupShortcutItems, then updateGridLayout,
 * then update. These load the items, store the spans, swap the grid's layout manager, ask the
 * parent to lay out again and queue updateBgFilePath. onMeasure and onLayout then size and centre
 * the card, background and list from spanX, spanY and the cell size fixed at construction. The
 * single animator field is shared by the background setup, the slide animation and the attach and
 * detach callbacks.
 */
package com.model.creative.launcher.folder

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.folder.GifFlipListener
import com.model.creative.launcher.DeviceProfile
import com.model.creative.launcher.FolderInfo
import com.model.creative.launcher.LauncherAppState
import com.model.creative.launcher.R
import com.model.creative.launcher.ShortcutInfo
import com.model.creative.launcher.databinding.SuperFolderLayoutBinding
import com.model.creative.launcher.databinding.SuperFolderLayoutIconViewBinding
import app.util3.CommonUtils
import errors.logError
import app.svg.LauncherUtils2
import ninepatch.NinePatchException
import ninepatch.NinePatchHelper
import ninepatch.NinePatchParseException
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import app.random.RandomUtil
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs

/**
 * Cell width and height are fixed once at construction from the device profile. The spans start at
 * 4 by 1 until updateGridLayout receives positive values.
 */
class FolderSuperLayout : FrameLayout {
    /**
     * Set only in onFinishInflate. Measuring, updateGridLayout or updateBgFilePath before
     * inflation finishes throws, because the lateinit is still unassigned.
     */
    lateinit var binding: com.model.creative.launcher.databinding.SuperFolderLayoutBinding
    lateinit var grid: DeviceProfile
    var spanX = 4
        private set
    var spanY = 1
        private set
    val cellWidth: Int
    val cellHeight: Int
    /**
     * Filled per folder id from CommonUtils in setupShortcutItems.
     */
    var swiperOpen: Boolean = false


    // the cells' adapter of this package (each cell sized, its tap, long press and add), not the nested list below
    private val adapter = com.model.creative.launcher.folder.SuperFolderRvAdapter(this)
    /**
     * The last background applied. It is re-run from update and when the view is attached again.
     */
    private var bgItem: SuperFolderBgItem? = null

    /**
     * Sums of the parent's left and right padding (and, below, top and bottom), refreshed on every
     * measure pass when the parent is a View.
     */
    private var paddingH: Int = 0
    private var paddingV: Int = 0


    /**
     * At most one slide animation is kept here. Its listeners are removed and it is cancelled
     * before a new one is built and on detach.
     */
    private var animator: ObjectAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Cell size is the usable area minus workspace padding, divided by columns or rows and
        // truncated to Int. For example, an available width of 1080, padding of 30 plus 30 and 4
        // columns gives cellWidth 255.
        grid = LauncherAppState.getInstance(context).dynamicGrid.deviceProfile
        val padding = grid.getWorkspacePadding(if (grid.isLandscape) 0 else 1)
        cellWidth = ((grid.availableWidthPx - padding.left - padding.right) / grid.numColumns).toInt()
        cellHeight = ((grid.availableHeightPx - padding.top - padding.bottom) / grid.numRows).toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The list starts as a vertical grid with spanX columns. updateGridLayout replaces the
        // manager whenever the spans change.
        binding = SuperFolderLayoutBinding.bind(this)
        binding.superFolderRv.setAdapter(adapter)
        binding.superFolderRv.setLayoutManager(GridLayoutManager(context, spanX, GridLayoutManager.VERTICAL, false))
    }

    //决定收拾文件夹佛如何layout的关键代码
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (this.parent is View) {
            val organizeFolder = parent as View
            this.paddingH = organizeFolder.paddingLeft + organizeFolder.paddingRight
            this.paddingV = organizeFolder.paddingTop + organizeFolder.paddingBottom
        }
        // The wanted width is spanX cells, capped by the spec size; the spec mode is not checked.
        // For example, 4 × 255 = 1020, and a spec size of 900 caps it at 900.
        var desireWidth = (spanX * cellWidth).let {
            if (it > MeasureSpec.getSize(widthMeasureSpec)) {
                MeasureSpec.getSize(widthMeasureSpec)
            } else {
                it
            }
        }
        var desireHeight = (spanY * cellHeight).let {
            if (it > MeasureSpec.getSize(heightMeasureSpec)) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else {
                it
            }
        }

        // With exactly two rows, half of the space between cell height and icon size is trimmed
        // off. For example, cellHeight 300 and iconSizePx 150 give 600 − 75 = 525, capped by the
        // spec size.
        if (spanY == 2) {
            val expectedHeight = spanY * cellHeight - ((cellHeight - grid.iconSizePx) / 2)
            desireHeight = if (expectedHeight > MeasureSpec.getSize(heightMeasureSpec)) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else {
                expectedHeight
            }
        }

        // The list gets the wanted width plus the parent's horizontal padding, and the full wanted
        // height.
        val wrapParentWidthSpec = MeasureSpec.makeMeasureSpec(desireWidth + paddingH, MeasureSpec.EXACTLY)
        val wrapParentHeightSpec = MeasureSpec.makeMeasureSpec(desireHeight, MeasureSpec.EXACTLY)
        // Card and background span the whole available width minus half of (cell width − icon size
        // + horizontal padding). For example, 1080 − (255 − 150 + 40) / 2 = 1080 − 72 = 1008.
        // Their height is the wanted height minus vertical padding.
        val wrapParentWidthMinusPaddingSpec = MeasureSpec.makeMeasureSpec((grid.availableWidthPx - (cellWidth - grid.iconSizePx + paddingH) / 2), MeasureSpec.EXACTLY)
        val wrapContentHeightMinusPaddingSpec = MeasureSpec.makeMeasureSpec((desireHeight - paddingV), MeasureSpec.EXACTLY)

        binding.superFolderCardView.measure(wrapParentWidthMinusPaddingSpec, wrapContentHeightMinusPaddingSpec)
        binding.superFolderBg.measure(wrapParentWidthMinusPaddingSpec, wrapContentHeightMinusPaddingSpec)
        binding.superFolderRv.measure(wrapParentWidthSpec, wrapParentHeightSpec)
        val wrapParentHeight = (desireHeight - paddingV)
        // Visible corner images holding a BitmapDrawable fill the inner height, and their width
        // keeps the bitmap's aspect. For example, an inner height of 500 and a 100×200 bitmap give
        // a ratio of 2, so the width is 250. Other drawables are skipped here.
        arrayOf(
            binding.superFolderBgLt,
            binding.superFolderBgLb,
            binding.superFolderBgRt,
            binding.superFolderBgRb
        ).forEach {
            if (it.visibility == View.VISIBLE) {
                if (it.drawable is BitmapDrawable) {
                    val bitmapHeight = it.drawable.toBitmap().height.toFloat()
                    it.measure(MeasureSpec.makeMeasureSpec(((wrapParentHeight / (bitmapHeight / it.drawable.toBitmap().width))).toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(wrapParentHeight, MeasureSpec.EXACTLY))
                }
            }
        }
        // Height is capped at cellHeight × spanY and the spec size, not the trimmed two-row value.
        // For two rows that can be 600 while the children got 525.
        setMeasuredDimension(MeasureSpec.getSize(desireWidth), minOf(cellHeight * spanY, MeasureSpec.getSize(heightMeasureSpec)))
    }

    /**
     * Each call first resets the defaults: centre-crop, all four corners hidden and a 16 dp card
     * radius. It then picks the main image, the corners, the default fallback and finally the
     * slide animation, in that order.
     */
    fun updateBgFilePath(bgItem: SuperFolderBgItem) {
        this.bgItem = bgItem
        this.binding.superFolderBg.scaleType = ImageView.ScaleType.CENTER_CROP
        this.binding.superFolderBgLt.visibility = View.GONE
        this.binding.superFolderBgLb.visibility = View.GONE
        this.binding.superFolderBgRt.visibility = View.GONE
        this.binding.superFolderBgRb.visibility = View.GONE
        // 16 dp in pixels, truncated. For example, a density of 2.75 gives 44.
        val defaultTopRadius = (16 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        binding.superFolderCardView.radius = defaultTopRadius
        var drawable: Drawable? = null
        var isGifResource = false
        // An empty folder path skips every file lookup, so the default background below is used.
        if (bgItem.filePath.isNotEmpty()) {
            if (bgItem.bg_name.isNotEmpty() && File(bgItem.filePath, bgItem.bg_name).exists()) {
                val file = File(bgItem.filePath, bgItem.bg_name)
                // Nine-patch files drop the card's rounded corners and are decoded to a bitmap to
                // find out which kind of nine-patch they hold.
                drawable = if (bgItem.bg_name.endsWith(".9.png")) {
                    binding.superFolderCardView.radius = 0f

                    var bitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)
                    val res = context.resources

                    // A failed decode means NO_9_PATCH. A compiled chunk means COMPLETE_9_PATCH. A
                    // raw image with a valid marker border means V1_9_PATCH. Anything else is
                    // CUSTOM_9_PATCH.
                    val type = if (bitmap == null) {
                        NO_9_PATCH
                    } else {
                        val chunk = bitmap.ninePatchChunk
                        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                            COMPLETE_9_PATCH
                        } else if (bitmap.is_valid_9_patch()) {
                            V1_9_PATCH
                        } else {
                            CUSTOM_9_PATCH
                        }
                    }

                    // NO_9_PATCH yields a null drawable. CUSTOM_9_PATCH gets an empty helper, as
                    // does a raw border that fails to parse.
                    val ninePatchDrawable = if (type != NO_9_PATCH) {
                        var patch: NinePatchHelper


                        patch = when (type) {
                            COMPLETE_9_PATCH -> {
                                NinePatchHelper.parse(bitmap!!.ninePatchChunk)
                            }

                            V1_9_PATCH, CUSTOM_9_PATCH -> {
                                if (type == V1_9_PATCH) {
                                    try {
                                        NinePatchHelper.create(bitmap!!)
                                    } catch (e: NinePatchParseException) {
                                        NinePatchHelper.createEmpty()
                                    } catch (e: NinePatchException) {
                                        NinePatchHelper.createEmpty()
                                    }
                                } else {
                                    NinePatchHelper.createEmpty()
                                }
                            }

                            else -> NinePatchHelper.createEmpty()
                        }
                        // Raw nine-patches lose their marker border and are rescaled to the screen
                        // density, with padding and stretch divisions scaled by the same factor.
                        // For example, a bitmap at 320 dpi on a 480 dpi screen gives scale 1.5, so
                        // a 102×52 file becomes 100×50 and then 150×75. Other kinds keep the
                        // decoded bitmap.
                        if (type == V1_9_PATCH) {
                            // drop the one-pixel marker border of the raw 9-patch
                            val stripped = Bitmap.createBitmap(bitmap!!, 1, 1, bitmap.width - 2, bitmap.height - 2)
                            val density = res.displayMetrics.densityDpi

                            val scale: Float = density / bitmap.density.toFloat()
                            bitmap = if (scale != 1f) {
                                val scaledBitmap = Bitmap.createScaledBitmap(
                                    stripped,
                                    Math.round(stripped.width * scale),
                                    Math.round(stripped.height * scale),
                                    true
                                )
                                scaledBitmap.density = density

                                patch.padding = Rect(
                                    Math.round(patch.padding.left * scale),
                                    Math.round(patch.padding.top * scale),
                                    Math.round(patch.padding.right * scale),
                                    Math.round(patch.padding.bottom * scale)
                                )
                                LauncherUtils2.scaleRects(scale, patch.xDivs)
                                LauncherUtils2.scaleRects(scale, patch.yDivs)

                                scaledBitmap
                            } else {
                                stripped
                            }
                        }
                        // The chunk comes from the helper's bytes rather than from the bitmap, so
                        // every kind that reaches here is drawn with the same structure.
                        NinePatchDrawable(res, bitmap, patch.toBytes(), patch.padding, "")
                    } else {
                        null
                    }
                    // FIT_XY lets the stretch regions fill the view instead of being cropped.
                    binding.superFolderBg.scaleType = ImageView.ScaleType.FIT_XY
                    binding.superFolderBg.setImageDrawable(ninePatchDrawable)
                    ninePatchDrawable
                } else {
                    // Other files are decoded as plain images. An unreadable file leaves the
                    // drawable null.
                    Drawable.createFromPath(file.absolutePath)
                }
            }

            // Any corner file that exists marks isGifResource, even when it is not a gif. That
            // alone keeps the default background away, even when the main drawable is null.
            if (bgItem.lt_name.isNotEmpty() && File(bgItem.filePath, bgItem.lt_name).exists()) {
                isGifResource = true
                val file = File(bgItem.filePath, bgItem.lt_name)
                setupCornerBg(file, binding.superFolderBgLt)
            }
            if (bgItem.lb_name.isNotEmpty() && File(bgItem.filePath, bgItem.lb_name).exists()) {
                isGifResource = true
                val file = File(bgItem.filePath, bgItem.lb_name)
                setupCornerBg(file, binding.superFolderBgLb)
            }
            if (bgItem.rt_name.isNotEmpty() && File(bgItem.filePath, bgItem.rt_name).exists()) {
                isGifResource = true
                val file = File(bgItem.filePath, bgItem.rt_name)
                setupCornerBg(file, binding.superFolderBgRt)
            }
            if (bgItem.rb_name.isNotEmpty() && File(bgItem.filePath, bgItem.rb_name).exists()) {
                isGifResource = true
                val file = File(bgItem.filePath, bgItem.rb_name)
                setupCornerBg(file, binding.superFolderBgRb)
            }
        }

        // The fallback is the bundled drawable plus two bundled gif corners, top-left and
        // bottom-right. Each corner is 15% of the grid width, with height from its aspect. For
        // example, 1020 × 0.15 = 153 wide, and a 200×100 gif gives 76 high.
        if (drawable == null && !isGifResource) {
            drawable = resources.getDrawable(R.drawable.super_folder_bg_default1)
            binding.superFolderBg.scaleType = ImageView.ScaleType.FIT_XY
            binding.superFolderCardView.radius = 0f

            // A corner becomes visible only after its gif loads and is sized. A failure is logged
            // and the corner stays hidden.
            kotlin.runCatching {
                binding.superFolderBgLt.setImageDrawable(GifDrawable(context.assets.open("super_folder_bg_default_lt.gif")))
                val geRatio =
                    binding.superFolderBgLt.drawable.intrinsicWidth.toFloat() / binding.superFolderBgLt.drawable.intrinsicHeight
                binding.superFolderBgLt.layoutParams.width = (spanX * cellWidth * 0.15f).toInt()
                binding.superFolderBgLt.layoutParams.height =
                    (binding.superFolderBgLt.layoutParams.width / geRatio).toInt()
                binding.superFolderBgLt.visibility = View.VISIBLE
            }.onFailure {
                it.logError()
            }

            kotlin.runCatching {
                binding.superFolderBgRb.setImageDrawable(GifDrawable(context.assets.open("super_folder_bg_default_rb.gif")))
                val geRatio =
                    binding.superFolderBgRb.drawable.intrinsicWidth.toFloat() / binding.superFolderBgRb.drawable.intrinsicHeight
                binding.superFolderBgRb.layoutParams.width = (spanX * cellWidth * 0.15f).toInt()
                binding.superFolderBgRb.layoutParams.height =
                    (binding.superFolderBgRb.layoutParams.width / geRatio).toInt()
                binding.superFolderBgRb.visibility = View.VISIBLE
            }.onFailure {
                it.logError()
            }
        }

        // Applied last so the chosen or default drawable wins. It may be null if no file decoded.
        binding.superFolderBg.setImageDrawable(drawable)

        // The old animation is stopped with its listeners removed first, so its end callbacks
        // cannot act on this new background.
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        // "lt", "rt" and "lb" slide right by 85% of the grid width. Any other value, "rb"
        // included, slides left. For example, 1020 × 0.85 = 867.
        if (bgItem.move_action.isNotEmpty()) {
            val position = bgItem.move_action
            val translationX_start_end = when (position) {
                "lt" -> {
                    floatArrayOf(0f, (spanX * cellWidth) * 0.85f)
                }

                "rt" -> {
                    floatArrayOf(0f, (spanX * cellWidth) * 0.85f)
                }

                "lb" -> {
                    floatArrayOf(0f, (spanX * cellWidth) * 0.85f)
                }

                else -> {
                    floatArrayOf(0f, -(spanX * cellWidth) * 0.85f)
                }
            }

            // The animated view is the corner named by move_action. Unknown values fall to the
            // bottom-right one.
            val view = when (position) {
                "lt" -> {
                    binding.superFolderBgLt
                }

                "rt" -> {
                    binding.superFolderBgRt
                }

                "lb" -> {
                    binding.superFolderBgLb
                }

                else -> {
                    binding.superFolderBgRb
                }
            }
            animatorStartToEnd(view, translationX_start_end)
        } else {
            // Without a move action, every corner is returned to its resting position.
            binding.superFolderBgLt.translationX = 0f
            binding.superFolderBgLb.translationX = 0f
            binding.superFolderBgRt.translationX = 0f
            binding.superFolderBgRb.translationX = 0f
        }
    }

    /**
     * One full travel takes 12000 ms, so the rate is 12000 / |travel| ms per pixel. For example, a
     * travel of 867 gives about 13.8 ms per pixel.
     */
    internal fun animatorStartToEnd(view: GifView, translationX_start_end: FloatArray) {
        val duration = abs(12000 / (translationX_start_end[1] - translationX_start_end[0]))
        // The target is whichever end is farther from the current translation. From 0 with the
        // range 0..867, the target is 867.
        val translationX1 = if (abs(view.translationX - translationX_start_end[0]) > abs(
                view.translationX - translationX_start_end[1]
            )
        ) {
            translationX_start_end[0]
        } else {
            translationX_start_end[1]
        }
        // The start delay is 2500 plus a random 0–2999 ms, so it falls between 2500 and 5499 ms.
        val animatorStartDelay = RandomUtil.instance.generator.nextInt(3000).toLong() + 5000 / 2
        // Goes from the current position to the target and back to 0. Only the first leg's
        // distance sets the duration: from 0 to 867 that is 12000 ms for the whole out-and-back
        // path.
        animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            view.translationX,
            translationX1,
            0f
        ).apply {
            this.duration = (abs(translationX1 - view.translationX) * duration).toLong()
            // Listeners are added in this order: leg start, a per-frame listener seeded with the
            // current translation, then leg end, which receives this layout and the range.
            addListener(GifLegStartListener(view, translationX_start_end[1] - translationX_start_end[0], translationX1))
            addUpdateListener(GifFlipListener(translationX_start_end[1] - translationX_start_end[0], view, AtomicReference<Float?>(view.translationX)))
            addListener(GifLegEndListener(this@FolderSuperLayout, view, translationX_start_end))
            startDelay = animatorStartDelay
            start()
        }
    }

    /**
     * Only a view that has animated before re-runs the background setup. That rebuilds the
     * animation that detaching cancelled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animator != null) {
            bgItem?.let { updateBgFilePath(it) }
        }
    }

    /**
     * Listeners are removed before cancel because cancelling an ObjectAnimator also delivers end
     * callbacks.
     */
    override fun onDetachedFromWindow() {
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Gif corners are 15% of the grid width, with height from the gif's aspect. A failure logs and
     * hides the corner. Other images fill the parent.
     */
    private fun setupCornerBg(file: File, view: GifImageView) {
        view.visibility = VISIBLE
        if (file.name.endsWith(".gif")) {
            kotlin.runCatching {
                view.setImageDrawable(GifDrawable(file.path))
                val geRatio = view.drawable.intrinsicWidth.toFloat() / view.drawable.intrinsicHeight
                view.layoutParams.width = (spanX * cellWidth * 0.15f).toInt()
                view.layoutParams.height = (view.layoutParams.width / geRatio).toInt()
            }.onFailure {
                it.logError()
                view.visibility = View.GONE
            }
        } else {
            view.setImageDrawable(Drawable.createFromPath(file.absolutePath))
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    // Checks for a raw 9-patch: valid corner and border marker pixels, at least one stretch region on top and left
    private fun Bitmap.is_valid_9_patch(): Boolean {
        // Fewer than 3 pixels per side cannot hold both a marker border and content.
        if (width < 3 || height < 3) {
            return false
        }
        val lastY = height - 1
        val lastX = width - 1
        // All four corner pixels must hold valid corner marker values.
        if (!(NinePatchHelper.isValidCornerPixel(getPixel(0, 0)) && NinePatchHelper.isValidCornerPixel(getPixel(0, lastY))
                    && NinePatchHelper.isValidCornerPixel(getPixel(lastX, 0)) && NinePatchHelper.isValidCornerPixel(getPixel(lastX, lastY)))
        ) {
            return false
        }
        // Each pixel of the top and bottom rows, and then of the left and right columns, must be a
        // valid marker.
        for (x in 1 until lastX) {
            if (!NinePatchHelper.isValidBorderPixel(getPixel(x, 0)) || !NinePatchHelper.isValidBorderPixel(getPixel(x, lastY))) {
                return false
            }
        }
        for (y in 1 until lastY) {
            if (!NinePatchHelper.isValidBorderPixel(getPixel(0, y)) || !NinePatchHelper.isValidBorderPixel(getPixel(lastX, y))) {
                return false
            }
        }
        // The top row and left column need at least one stretch region. The bottom row and right
        // column allow at most one region each.
        return NinePatchHelper.findHorizontalDivs(this, 0).size != 0 && NinePatchHelper.findHorizontalDivs(this, lastY).size <= 1
                && NinePatchHelper.findVerticalDivs(this, 0).size != 0 && NinePatchHelper.findVerticalDivs(this, lastX).size <= 1
    }

    /**
     * After the default layout, the card is re-centred in the measured box. For example, a width
     * of 1020 and a card of 1008 give left 6 and right 1014.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val superFolderCardViewLeft = (measuredWidth - binding.superFolderCardView.width) / 2
        val superFolderCardViewTop = (measuredHeight - binding.superFolderCardView.height) / 2
        val superFolderCardViewRight = (binding.superFolderCardView.width + measuredWidth) / 2
        val superFolderCardViewBottom = (binding.superFolderCardView.height + measuredHeight) / 2
        binding.superFolderCardView.layout(
            superFolderCardViewLeft,
            superFolderCardViewTop,
            superFolderCardViewRight,
            superFolderCardViewBottom
        )

        // The list is re-centred only when it is wider than this view, so it overflows evenly on
        // both sides. For example, 1060 against 1020 gives left −20 and right 1040.
        if (this.measuredWidth < binding.superFolderRv.measuredWidth) {
            //超过范围的时候才开启
            val rvLeft = (measuredWidth - binding.superFolderRv.measuredWidth) / 2
            val rvTop = (measuredHeight - binding.superFolderRv.height) / 2
            val rvRight = (binding.superFolderRv.measuredWidth + measuredWidth) / 2
            val rvBottom = (binding.superFolderRv.height + measuredHeight) / 2
            binding.superFolderRv.layout(
                rvLeft,
                rvTop,
                rvRight,
                rvBottom
            )
        }
    }

    /**
     * Items are loaded first. Then come the swipe flag and background for this folder id, and last
     * the spans, which trigger update.
     */
    fun setupShortcutItems(folderInfo: FolderInfo) {
        adapter.setupItems(folderInfo.contents)

        swiperOpen = CommonUtils.isSuperFolderSwipeOpenGesture(context, folderInfo.id.toInt())

        // A folder with no saved background gets a default item, so bgItem is never null after
        // this.
        bgItem = CommonUtils.getSuperFolderBgItem(context, folderInfo.id.toInt()) ?: SuperFolderBgItem()

        // Spans that are not positive are ignored, and then update is not called from here.
        updateGridLayout(folderInfo.spanX, folderInfo.spanY)
    }

    /**
     * Refreshes every cell and asks the parent to lay out again. The background refresh is queued
     * on the view's message queue instead of running at once.
     */
    fun update() {
        adapter.notifyDataSetChanged()
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).requestLayout()
        }
        bgItem?.let {
            post {
                updateBgFilePath(it)
            }
        }
    }

    /**
     * A private cell adapter binding each ShortcutInfo to an icon view.
     */
    private class SuperFolderRvAdapter(private val folderSuperLayout: FolderSuperLayout) : RecyclerView.Adapter<SuperFolderRvAdapter.ViewHolder>() {

        lateinit var shortcutItems: List<ShortcutInfo>

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                SuperFolderLayoutIconViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Reports no items until setupItems has run, so an early layout pass sees an empty grid.
         */
        override fun getItemCount() = if (this::shortcutItems.isInitialized) shortcutItems.size else 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position, the folder-icon flag and the item are set on the binding before the icon
            // is applied.
            holder.binding.position = position
            holder.binding.superIconView.isFolderSuperIcon = true
            val item = shortcutItems[position]
            holder.binding.shortcutinfo = item
            // Apps and shortcuts show alike here: the cached icon and the title, the item as tag.
            val iconCache = LauncherAppState.getInstance(holder.binding.superIconView.context).iconCache
            holder.binding.superIconView.applyFromShortcutInfo(item, iconCache)
        }

        /**
         * Replaces the whole list and redraws every cell, with no per-item diffing.
         */
        fun setupItems(items: List<ShortcutInfo>) {
            shortcutItems = items
            notifyDataSetChanged()
        }

        class ViewHolder(val binding: SuperFolderLayoutIconViewBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * A new GridLayoutManager is built because the column count comes from spanX. The spans are
     * stored first, so the measure pass that update requests uses them.
     */
    fun updateGridLayout(spanX: Int, spanY: Int) {

        if (spanX > 0 && spanY > 0) {
            this.spanX = spanX
            this.spanY = spanY
            binding.superFolderRv.setLayoutManager(
                GridLayoutManager(
                    context,
                    spanX,
                    GridLayoutManager.VERTICAL,
                    false
                )
            )
            update()
        }

    }



    /**
     * DEFAULT_STATE is public. The four nine-patch kinds are compared only inside
     * updateBgFilePath.
     */
    companion object {
        const val DEFAULT_STATE = 0

        private const val COMPLETE_9_PATCH = 1
        private const val V1_9_PATCH = 2
        private const val CUSTOM_9_PATCH = 3
        private const val NO_9_PATCH = 4
    }
}
