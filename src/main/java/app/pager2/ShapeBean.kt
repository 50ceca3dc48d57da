/*
 * Holds one shape choice: a title plus either a resource id and shape path, or a ready drawable
 * with an empty path.
 */
package app.pager2

import android.graphics.drawable.Drawable
import app.helper.IconLayer

class ShapeBean {
    val title: String

    var resId = 0
    var icon: Drawable? = null
    val path: String
    var config: IconLayer? = null

    constructor(title: String, resId: Int, path: String) {
        this.title = title
        this.resId = resId
        this.path = path
    }

    constructor(title: String, icon: Drawable?) {
        this.title = title
        this.icon = icon
        path = ""
    }
}
