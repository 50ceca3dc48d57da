/*
 * Acts as a two-argument function whose behaviour depends on type. Type 0 compares two wallpapers
 * by like count, and any other type folds coroutine context elements into one comma-separated
 * string.
 */
package app.store.listener

import model.WallpaperItem2

class MultiFunction : (Any?, Any?) -> Any? {
    val type: Int
    
    constructor(type: Int) {
        this.type = type
    }
    
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (type) {
            // Sorts wallpapers in descending order
            0 -> (second as WallpaperItem2).like - (first as WallpaperItem2).like
            else -> {
                val acc = first as String
                val element = second as kotlin.coroutines.CoroutineContext.Element
                when (acc.length) {
                    // The first element gets no leading separator: folding A and then B from an
                    // empty string gives "A" and then "A, B".
                    0 -> element.toString()
                    else -> acc + ", " + element
                }
            }
        }
    }
}
