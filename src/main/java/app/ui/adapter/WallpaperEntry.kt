/*
 * Immutable title and URL pair; the adapter loads the URL into a cell image.
 */
package app.ui.adapter

class WallpaperEntry(val title: String, val url: String)
