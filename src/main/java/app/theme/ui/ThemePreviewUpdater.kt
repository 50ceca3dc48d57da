package app.theme.ui

import android.graphics.drawable.BitmapDrawable
import app.helper.LauncherUtils2
import com.welrovan.theme.store.ThemePreviewActivity

/**
 * Draws every loaded app's icon through the preview's icon theme (off the main thread); the
 * caller then redraws the grid.
 */
class ThemePreviewUpdater(private val activity: ThemePreviewActivity) {
    fun update() {
        for (app in ArrayList(ThemePreviewActivity.loadedThemes)) {
            val icon = app.icon ?: continue
            val themed = activity.themeUtil.getIconForComponent(activity, BitmapDrawable(activity.resources, icon), app.title, app.componentName)
            app.themedIcon = LauncherUtils2.drawableToBitmap(activity, themed)
        }
    }
}
