/*
 * Turns each theme entry's icon into a bitmap drawn through the fragment's current icon theme and
 * stores it as that entry's themed icon. Entries without an icon are skipped.
 */
package app.pager2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.helper.LauncherUtils2

/**
 * Requires themeData to be set, or the !! throws.
 */
internal fun loadBitmaps(fragment: ShapePickerFragment) {
    fragment.themes.forEach { shapeBean ->
        shapeBean.icon?.run {
            // Render the item's icon through the current icon theme
            val themedIcon : Drawable = fragment.themeData!!.getIconForComponent(
                fragment.activity,
                BitmapDrawable(this),
                shapeBean.title,
                shapeBean.componentName
            )
            shapeBean.themedIcon = LauncherUtils2.drawableToBitmap(fragment.activity, themedIcon)
        }
    }
}
