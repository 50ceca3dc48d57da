/*
 * Saves a wallpaper preview's drawable as an image under the previewed wallpaper's name. It needs
 * a BitmapDrawable and a view with a wallpaper set; otherwise the cast or !! throws.
 */
package app.theme.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import model.WallpaperItem2
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView

internal class WallpaperApplyCoroutine2(private val drawable: Drawable, private val view: WallpaperPreviewItemView) {

    fun applyWallpaper() {

        val bitmap: Bitmap = (drawable as BitmapDrawable).getBitmap()

        val wallpaper: WallpaperItem2 = view.wallpaper!!
            WallpaperSetActivity.saveWallpaperImage(bitmap, wallpaper.name)
    }
}
