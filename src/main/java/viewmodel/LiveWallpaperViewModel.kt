package viewmodel

import android.graphics.drawable.Drawable

/**
 * What the live wallpaper feed's cards share: the placeholder shown while a thumbnail loads.
 */
class LiveWallpaperViewModel {
    var placeholder: Drawable? = null

    fun withDrawable(drawable: Drawable): LiveWallpaperViewModel {
        placeholder = drawable
        return this
    }
}
