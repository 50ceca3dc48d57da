package app.store.listener

import android.view.View
import android.widget.TextView
import app.pager2.WallpaperDetailFragment
import app.theme.ui.ThemeListAdapter2
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import model.ThemeItem
import model.WallpaperItem2

/**
 * The store's second merged click listener: the kind picks the job, target and payload are what
 * it works on. Kinds 1, 4, 5 and 6 are the store's; kind 2 belongs to the super-folder screen.
 */
class ActionClickListener2(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // A cell of the toolbox wallpaper strip opens the store on its wallpaper tab.
            1 -> KKStoreTabHostActivity.startTab(view.context, "WALLPAPER", 0, false)
            // A theme of the list opens its detail screen.
            4 -> app.util6.AppUtils.startThemeDetail((target as ThemeListAdapter2).activity, payload as ThemeItem)
            // A search label puts its text in the search box, which runs the search.
            5 -> {
                val activity = target as ThemeSearchMainActivity
                activity.binding.inputEdit.setText((payload as TextView).text)
                activity.binding.inputEdit.setSelection(activity.binding.inputEdit.text.length)
            }
            // A recommended wallpaper of the wallpaper detail opens its own detail.
            6 -> app.util5.AppUtils.openWallpaperDetail((target as WallpaperDetailFragment).requireContext(), payload as WallpaperItem2)
            else -> throw IllegalStateException("no job for kind $kind")
        }
    }
}
