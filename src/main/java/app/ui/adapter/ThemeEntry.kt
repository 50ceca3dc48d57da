/*
 * Immutable pair of a display title and a URL string.
 */
package app.ui.adapter

class ThemeEntry(val title: String, val url: String)
