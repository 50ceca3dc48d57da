/*
 * Routes one click to an action picked by the integer type given at construction, and casts target
 * and payload to the classes that action needs. Types 0 and 1 open a live wallpaper preview or a
 * theme detail. Type 2 runs a snackbar action, 4 moves a flip widget config sheet to a page, and 5
 * returns a chosen theme to the calling activity. Any other value opens a wallpaper detail from a
 * search adapter. A target or payload of the wrong class for the type fails with a
 * ClassCastException on click.
 */
package app.store.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import model.ThemeItem
import model.WallpaperItem2
import app.theme.ui.AdApplication
import app.theme.ui.ThemeSearchAdapter
import app.ui.adapter.ThemeEntry
import app.util5.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.welrovan.theme.store.view.ThemeFeedView
import com.welrovan.toolboxlib.views.ToolboxThemeView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import app.icon.PrimeHelper
import com.model.creative.widget.flip.ConfigItemViewHolder
import com.model.creative.widget.flip.FlipWidgetConfigAdapter

class ActionClickListener : View.OnClickListener {
    val type: Int
    val target: Any?
    val payload: Any?
    
    constructor(type: Int, target: Any?, payload: Any?) {
        this.type = type
        this.target = target
        this.payload = payload
    }
    
    /**
     * Always builds a type 5 listener, and the integer argument is not stored.
     */
    constructor(toolboxView: ToolboxThemeView, ignored: Int, entry: ThemeEntry) {
        this.type = 5
        this.target = toolboxView
        this.payload = entry
    }
    
    override fun onClick(view: View) {
        when (type) {
            0 -> PreviewActivity.start((target as LiveWallpaperFeedView).getContext(), payload as WallpaperItem, false)
            1 -> {
                val context = (target as ThemeFeedView).getContext()
                // Uses the fully qualified app.util6.AppUtils, not the app.util5 AppUtils imported
                // for the default branch.
                app.util6.AppUtils.startThemeDetail(context, payload as ThemeItem)
            }
            // Type 2 is a Snackbar's action: its listener gets the click, then the bar closes.
            2 -> {
                (payload as View.OnClickListener).onClick(view)
                (target as Snackbar).dismiss()
            }
            4 -> (target as FlipWidgetConfigAdapter).sheet.setCurrentPage(
                (payload as ConfigItemViewHolder).getLayoutPosition()
            )
            5 -> {
                val toolboxView = target as ToolboxThemeView
                toolboxView.getContext()
                val intent = Intent()
                // The caller gets the entry's title under the extra key theme_item, and then the
                // activity closes.
                intent.putExtra("theme_item", (payload as ThemeEntry).title)
                (toolboxView.getContext() as Activity).setResult(Activity.RESULT_OK, intent)
                (toolboxView.getContext() as Activity).finish()
            }
            else -> {
                val adapter = target as ThemeSearchAdapter
                val appContext = adapter.activity.getApplicationContext()
                val isAdApp = (appContext is AdApplication)
                val activity = adapter.activity
                // showRatePrompt is called only inside an AdApplication, because the || stops at
                // the first true operand; when it returns true, this click does not open the
                // wallpaper detail.
                if (!isAdApp || !(PrimeHelper.showRatePrompt(activity))) {
                    AppUtils.openWallpaperDetail(activity, payload as WallpaperItem2)
                }
            }
        }
    }
}
