/*
 * Scroll listener for the header strip of wallpaper thumbnails on the wallpaper detail pager
 * screen. On each scroll it scales every visible header child between 0.9425 and 1 by its distance
 * from the strip's center, pivoting on the bottom center. It also derives the first visible
 * position and a scroll progress offset. While the strip is scrolling, that pair drives fake drags
 * of the wallpaper and bottom pagers, starting from activity.currentPosition as kept by
 * WallpaperPageChangeCallback. It then selects a page when the offset is near 0 or exactly 1.
 */
package app.theme.ui

import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import app.gallery2.WallpaperPreviewAdapter

class WallpaperHeaderScrollListener(val activity: WallpaperDetailPagerActivity) : RecyclerView.OnScrollListener() {

    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val ltr: Boolean = ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_LTR
        var headerState: Pair<Int, Float>? = null
        // At least two attached children and a non-null orientation helper are required; otherwise
        // headerState stays null and the pagers are not touched.
        if (activity.binding.headerRecyclerView.childCount > 1) {
            val orientationHelper: OrientationHelper? = activity.headerOrientationHelper
            if (orientationHelper != null) {
                val adapter: WallpaperPreviewAdapter = activity.wpHeaderPreviewAdapter
                val startAfterPadding: Int = orientationHelper.startAfterPadding
                val centerX: Int = startAfterPadding + orientationHelper.totalSpace / 2
                // A single item is reset to full scale and reported as position 1 with offset 0.
                if (adapter.itemCount == 1) {
                    val child: View = activity.binding.headerRecyclerView.getChildAt(0)
                    child.pivotX = (adapter.itemWidth.toFloat()) / 2
                    child.pivotY = adapter.itemHeight.toFloat()
                    child.scaleX = 1f
                    child.scaleY = 1f
                    headerState = Pair(1, 0f)
                } else if (adapter.itemCount != 2) {
                    val layoutManager: LinearLayoutManager = activity.wpHeaderLayoutManager
                    val firstVisiblePosition: Int = layoutManager.findFirstVisibleItemPosition()
                    val displayMetrics: DisplayMetrics = activity.resources.displayMetrics
                    var offset: Float = 0f
                    val childCount: Int = activity.binding.headerRecyclerView.childCount
                    for (index in 0 until childCount) {
                        val child: View = activity.binding.headerRecyclerView.getChildAt(index)
                        // left holds the child's center along the scroll axis, taken from its
                        // decorated bounds.
                        var left: Int = orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(child) / 2
                        if (index == 0) {
                            // Scroll progress of the first visible item, used to drive the pagers
                            val isPendingScroll: Boolean = activity.isPendingScroll
                            var end: Float
                            // At the start of the list, offset is 0 when the child's center is at
                            // end and 1 when it reaches middle. A center before end gives a
                            // negative offset, scaled by itemWidth + 3 * inset.
                            if (firstVisiblePosition == 0) {
                                val middle: Float = (adapter.itemWidth + adapter.inset + adapter.margin) / 2f
                                end = adapter.centerOffset - adapter.inset.toFloat() - middle
                                if (ltr) {
                                    offset = 1f * (left - end) / (middle - end)
                                    if (left < end) {
                                        offset = (left - end) * 1f / (adapter.itemWidth + adapter.inset * 3)
                                    } else if (!isPendingScroll && firstVisiblePosition == adapter.itemCount - 3 && !(offset > 0f)) {
                                        offset = 0f
                                    }
                                } else {
                                    // In right-to-left layouts, end is mirrored across the screen
                                    // width and the distances are measured in the opposite
                                    // direction.
                                    val fEnd: Float = displayMetrics.widthPixels - end
                                    offset = (left - fEnd) / (displayMetrics.widthPixels - middle - end)
                                    if (left > fEnd) {
                                        offset = (fEnd - left) / (adapter.itemWidth + adapter.inset * 3)
                                    }
                                }
                            } else {
                                // Past the first position, offset runs from 0 with the center at
                                // end to 1 with the center at the screen midpoint.
                                val midpoint = displayMetrics.widthPixels / 2
                                end = adapter.centerOffset - adapter.inset.toFloat() - ((adapter.itemWidth + adapter.inset * 2) / 2).toFloat()
                                // When only two children remain and the first visible item is
                                // second to last, end is recomputed from the screen width, margin,
                                // inset and item width.
                                if (activity.binding.headerRecyclerView.childCount == 2 && !isPendingScroll && firstVisiblePosition == adapter.itemCount - 2) {
                                    end = (displayMetrics.widthPixels - adapter.margin - adapter.inset - adapter.itemWidth - ((adapter.itemWidth + adapter.inset * 2) / 2)).toFloat()
                                }
                                if (!ltr) {
                                    end = displayMetrics.widthPixels - end
                                }
                                offset = ((left.toFloat() - end).toDouble() / (midpoint.toFloat() - end).toDouble()).toFloat()
                            }
                            // When the first visible item is third to last and the offset is
                            // negative, the offset is recomputed as the distance from end times a
                            // ratio built from limit and half the screen width, divided by
                            // centerOffset minus inset.
                            if (!isPendingScroll && firstVisiblePosition == adapter.itemCount - 3 && offset < 0f) {
                                val limit: Int = displayMetrics.widthPixels - adapter.margin - adapter.inset - adapter.itemWidth - ((adapter.itemWidth + adapter.inset * 2) / 2)
                                val ratio: Float = ((adapter.itemWidth + adapter.inset * 2).toFloat() / 2 - limit) / (displayMetrics.widthPixels / 2 - limit) - 1f
                                offset = Math.abs(left - end) * ratio / (adapter.centerOffset - adapter.inset.toFloat())
                            }
                        }
                        // For the last adapter item, the center uses the child's own width rather
                        // than its decorated measurement.
                        if (adapter.itemCount == layoutManager.getPosition(child) + 1) {
                            val decoratedStart: Int = orientationHelper.getDecoratedStart(child)
                            left = decoratedStart + child.width / 2
                        }
                        // Items shrink towards 0.9425 the farther they are from the center
                        val distance: Float = Math.abs((left - centerX)).toFloat()
                        // For items other than the first, with centerX 500, a child 250 pixels
                        // from the center scales to 0.9425 + 0.5 * 0.0575, about 0.971, and beyond
                        // 500 pixels it stays at 0.9425. The first item measures its distance
                        // relative to start instead.
                        val scaleValue: Float = if (layoutManager.getPosition(child) == 0) {
                            val start: Int = Math.abs(centerX - orientationHelper.getDecoratedMeasurement(child) / 2)
                            0.9425f + (1f - Math.abs(distance - start) / Math.abs(centerX - start)) * 0.0575f
                        } else if (distance > centerX.toFloat()) {
                            0.9425f
                        } else {
                            0.9425f + (1f - distance / centerX.toFloat()) * (1f - 0.9425f)
                        }
                        // Clamps the scale into the range 0.9425 to 1.
                        var ownScale: Float = 0.9425f
                        if (0.9425f < scaleValue) {
                            ownScale = scaleValue
                        }
                        if (!(1f > ownScale)) {
                            ownScale = 1f
                        }
                        child.scaleX = ownScale
                        child.scaleY = ownScale
                        // The pivot at the bottom center keeps each item's bottom edge in place
                        // while it shrinks.
                        child.pivotX = (adapter.itemWidth / 2).toFloat()
                        child.pivotY = adapter.itemHeight.toFloat()
                    }
                    headerState = Pair(firstVisiblePosition, offset)
                }
            }
        }

        // Syncing only happens while the strip is not idle; 0 is RecyclerView's idle scroll state.
        if (headerState != null && recyclerView.scrollState != 0) {
            // Converts offset minus 1 into pixels across one screen width. For example, offset
            // 0.25 on a 1080-pixel screen gives -810.
            val pixelValue = ((headerState.second - 1f) * activity.displayMetrics.widthPixels).toInt()
            val pageForOffset: Int
            if (activity.binding.wallpaperViewPager.isFakeDragging) {
                // The drag amount is the pager's current pixel position, minus the start of the
                // first visible page, plus pixelValue. It is negated for right-to-left layouts,
                // and both pagers are dragged by the same amount so they stay aligned.
                val dragOffset = activity.currentPosition - headerState.first * activity.displayMetrics.widthPixels + pixelValue
                val adjustedOffset = if (ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL) -dragOffset else dragOffset
                if (!activity.binding.wallpaperViewPager.isFakeDragging) {
                    activity.binding.wallpaperViewPager.beginFakeDrag()
                }
                activity.binding.wallpaperViewPager.fakeDragBy(adjustedOffset.toFloat())
                if (!activity.binding.bottomViewPager.isFakeDragging) {
                    activity.binding.bottomViewPager.beginFakeDrag()
                }
                activity.binding.bottomViewPager.fakeDragBy(adjustedOffset.toFloat())
            }
            // The threshold 2 / (itemWidth + 2 * inset) is a small fraction, so an offset near 0
            // selects the next page. Otherwise an exact offset of 1 keeps the current page, and
            // any other offset skips the sync.
            pageForOffset = if (Math.abs(headerState.second) < 2f / (activity.wpHeaderPreviewAdapter.itemWidth + activity.wpHeaderPreviewAdapter.inset * 2)) {
                headerState.first + 1
            } else if (Math.abs(headerState.second) == 1f) {
                headerState.first
            } else {
                return
            }
            // The chosen page is handed to the activity's selectPage.
            activity.selectPage(pageForOffset)
        }
    }
}
