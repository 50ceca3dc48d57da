/*
 * Saves the wallpaper drawable's bitmap through WallpaperSetActivity.saveWallpaperImage, named
 * after the activity's bean at position.
 */
package app.theme.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity

class WallpaperApplyCoroutine(private val drawable: Drawable?, private val activity: WallpaperDetailPagerActivity,
                              private val position: Int) {
    fun apply() {
        // The drawable must be a non-null BitmapDrawable, or this cast throws.
        val bitmap = (drawable as BitmapDrawable).bitmap
        WallpaperSetActivity.saveWallpaperImage(bitmap, activity.beans[position].name)
    }
}
