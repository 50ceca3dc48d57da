/*
 * Lets a RecyclerView collapse upward by changing its translationY between 0 and minus
 * collapseOffset, driven by nested scrolls from a staggered-grid list that is at its top. When a
 * nested scroll stops part way, an OverScroller run of 300 ms and a posted TaskRunnable settle the
 * list. While that runs, touches are intercepted and flings are swallowed. Each ACTION_DOWN sets
 * scrollMode, which picks the settle direction and whether the pager may be swiped, so
 * viewPagerWeak must be assigned before the first touch.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.model.creative.launcher.R
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import app.helper.LauncherUtils2
import app.store.listener.TaskRunnable
import java.lang.ref.WeakReference

class WallpaperDetailScrollBehavior(private val context: Context, attr: AttributeSet?) :
    CoordinatorLayout.Behavior<RecyclerView>(context, attr) {

    /**
     * Set on each ACTION_DOWN: 0 when the list was not fully collapsed, otherwise scrollDirection
     * (2).
     */
    var scrollMode = 0

    private val scrollDirection = 2

    lateinit var viewPagerWeak :WeakReference<ViewPager2>

    val scroller =
        if (LauncherUtils2.isApi21) OverScroller(
            context, PathInterpolator(.3f, 0f,.1f, 1f)
        ) else OverScroller(context)

    /**
     * Recomputed on every read from the pager activity's current layout. Other contexts get the
     * padding plus 6dp.
     */
    private val collapseOffset
        get() = if (context is WallpaperDetailPagerActivity) {
            with(context.binding) {
                (context.resources.getDimension(R.dimen.app_padding) + headerRecyclerView.paddingTop - wallpaperViewPager.height + 4 + 220).toInt()
            }
        } else {
            context.resources.getDimension(R.dimen.app_padding).toInt() + LauncherUtils2.dpToPx(context, 6f)
        }
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView,
        target: View, velocityX: Float, velocityY: Float
    )=
        if (child.translationY > -collapseOffset || scroller.isFinished.not()) {
            true
        } else {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        }


    private var settleRunnable:TaskRunnable?=null

    /*
    * 决定当前View:child是否拦截后续Move和Up事件,也就影响了自己和子View的命运
    * */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout, child: RecyclerView, ev: MotionEvent,
    )=
        if (scroller.isFinished) {
            // Only an idle scroller reaches this point, and each new gesture starts by re-reading
            // the state. When the scroller is still running, the else branch returns true and
            // intercepts every event.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                scrollMode=when{
                    child.translationY <= -collapseOffset -> scrollDirection
                    else -> 0
                }
                // the pager may only be swiped while the list is not collapsed
                viewPagerWeak.get()?.isUserInputEnabled = scrollMode == 0

                // A new touch drops any settle step still queued on the view.
                settleRunnable?.also {
                    child.removeCallbacks(it)
                }
                settleRunnable = null
            }
            super.onInterceptTouchEvent(parent, child, ev)

        } else true


    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView,
        directTargetChild: View, target: View, axes: Int, type: Int,
    ): Boolean  = (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0



    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if (target is RecyclerView) {
            val layoutManager = target.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                val firstView = layoutManager.getChildAt(0)
                // An empty layout counts as position 0 with no first view, so it passes the at-top
                // test below.
                val  firstPosition: Int = if (layoutManager.childCount > 0 && firstView!=null) layoutManager.getPosition(firstView)  else 0
                if (firstPosition==0){
                    if (firstView==null||firstView.top==target.paddingTop){ //at top.
                        // The same three cases as in the theme detail list, but here the whole dy
                        // is consumed even when the clamp limits the movement. Example: offset
                        // 100, translationY 0 and dy 40 give -40; at -100, dy -30 gives -70.
                        if ((child.translationY < 0f && child.translationY > -collapseOffset)
                            || (child.translationY == 0f && dy > 0)
                            || child.translationY <= -collapseOffset && dy < 0
                        ) {
                            // The lower bound is the smaller of the current position and minus
                            // collapseOffset, so a list already past the offset is not pulled back
                            // by this step.
                            child.translationY = (child.translationY - dy).coerceAtMost(0f)
                                .coerceAtLeast(minOf(child.translationY, -collapseOffset.toFloat()))
                            consumed[1] = dy
                        }
                    }
                }
            }
        }
    }


    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: RecyclerView,
        target: View, type: Int
    ) {
        // settle a half-open list: collapse it in mode 0, otherwise scroll it back to 0
        if (child.translationY != 0f && child.translationY > -collapseOffset) {
            settleRunnable?.also {
                child.removeCallbacks(it)
            }
            settleRunnable = null
            // Only one settle runnable is kept pending; the previous one is removed before the new
            // one is stored.
            val runnable = TaskRunnable(this, child)
            settleRunnable = runnable
            if (scrollMode==0){
                val offset = child.translationY.toInt()
                // Example: translationY -40 and offset 100 start at -40 and move by -60 to end at
                // -100 over 300 ms.
                scroller.startScroll(0, offset , 0 , -collapseOffset - offset,300)
                // Right after startScroll, computeScrollOffset returns true, so the runnable is
                // posted for the next animation frame, or with post when LauncherUtils2.isApi16 is
                // false.
                if (scroller.computeScrollOffset()){
                    if (LauncherUtils2.isApi16) {
                        child.postOnAnimation(runnable)
                    } else {
                        child.post(runnable)
                    }
                }
            }else{
                val offset = child.translationY.toInt()
                // Example: from -40 the scroll moves by 40 and ends at 0.
                scroller.startScroll(0, offset , 0 ,-offset, 300)
                if (scroller.computeScrollOffset()){
                    if (LauncherUtils2.isApi16) {
                        child.postOnAnimation(runnable)
                    } else {
                        child.post(runnable)
                    }
                }
            }
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }


    }

}
