/*
 * Forwards several unrelated framework callbacks to one untyped target, casting it to the concrete
 * class each callback needs before calling into it. The interface the object was registered as
 * decides which method runs. Of the methods here, only onComplete reads kind. A target of the
 * wrong class for the callback that fires fails with a ClassCastException.
 */
package app.store.listener

import android.graphics.Canvas
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.window.embedding.SplitPairRule
import androidx.window.extensions.core.util.function.Predicate
import app.core.ResultCallback
import app.core.TaskExecutor
import app.pager2.MineFragment
import app.pager2.ThemeStoreFragment
import app.theme.ui.RippleCompleteListener
import app.util5.AppUtils
import app.widget2.CalendarWidget
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.example.search.view.RippleView
import com.welrovan.theme.store.view.ThemeAppBarLayout
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity

// Shared callback; kind picks the behaviour where an interface has more than one use
class DelegatingCallback(val target: Any, val kind: Int) : OnApplyWindowInsetsListener, Predicate<Any?>, SynchronizationGuard.CriticalSection<Any?>, ActivityResultCallback<Any?>, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ResultCallback, RippleCompleteListener {

    /**
     * The string argument is ignored. View.post queues the adapter refresh on the widget's UI
     * thread, so this can be called from any thread.
     */
    override fun back(v: String) {
        val calendarWidget = target as CalendarWidget
        calendarWidget.post { calendarWidget.eventAdapter.notifyDataSetChanged() }
    }

    /**
     * Kind 2 loads client health metrics. The transport runtime's Uploader runs its own critical
     * sections, so no other kind comes here.
     */
    override fun execute(): Any? = (target as ClientHealthMetricsStore).loadClientMetrics()

    override fun onActivityResult(result: Any?) {
        // A null result and an empty list both skip all work below.
        val list = result as List<*>?
        val previewActivity = target as WallpaperWallPreviewActivity
        if (AppUtils.isNotEmptyCollection(list)) {
            android.support.v4.media.Outlines.ignore(list)
            // The loading view is made visible before the task is queued, so it already shows
            // while the list is being handled.
            previewActivity.binding.loadingView.setVisibility(View.VISIBLE)
            TaskExecutor.execute(TaskRunnable(previewActivity, 5, list, false))
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val themeAppBarLayout = target as ThemeAppBarLayout
        // Insets are stored only while the layout fits system windows; otherwise null is stored.
        val compatible = if (ViewCompat.getFitsSystemWindows(themeAppBarLayout)) insets else null
        // The field is written only when the new value differs by equals, so repeated identical
        // insets leave it untouched.
        if (themeAppBarLayout.lastInsets != compatible) themeAppBarLayout.lastInsets = compatible
        // The insets are returned unchanged, so nothing is consumed for the views after this one.
        return insets
    }

    override fun onComplete(rippleView: RippleView) {
        // Kind 9 selects tab 1 in MineFragment. Any other kind moves the ThemeStoreFragment pager
        // to page 1, unless it is already there.
        if (kind != 9) { (target as ThemeStoreFragment).let { if (it.currentPage != 1) it.binding.pager.setCurrentItem(1) } }
        else (target as MineFragment).selectTab(1)
    }

    // The drag handle's own click expands or collapses its bottom sheet.
    override fun perform(view: View, args: AccessibilityViewCommand.CommandArguments?): Boolean =
        (target as BottomSheetDragHandleView).performClick()

    /**
     * Draws the whole masked layout onto the canvas it is handed.
     */
    override fun run(canvas: Canvas) {
        (target as MaskableFrameLayout).draw(canvas)
    }

    /**
     * A null pair never matches. Otherwise the rule matches when any of its filters accepts the
     * pair.
     */
    override fun test(`object`: Any?): Boolean {
        val pair = `object` as Pair<*, *>?
        return pair != null && (target as SplitPairRule).filters.any {
            // Both halves of the pair are cast to Activity, so a pair holding anything else
            // throws.
            it.matchesActivityPair(pair.first as android.app.Activity, pair.second as android.app.Activity)
        }
    }
}
