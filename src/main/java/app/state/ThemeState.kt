/*
 * Bundles a Context with three empty untyped lists and an IconStroke settings value.
 */
package app.state

import android.content.Context
import app.icon.IconStroke

class ThemeState(val context: Context) {
    val pages = ArrayList<Any>()
    val views = ArrayList<Any>()
    val tabs = ArrayList<Any>()
    var settings = IconStroke()
}
