package app.store.listener

import kotlin.coroutines.CoroutineContext
import model.ThemeItem

// kind 0 orders themes by like count, highest first; any other kind adds an element to a coroutine context
class SortOrFoldFunction(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when(kind) {
            0 -> {
                val item1 = first as ThemeItem
                val item2 = second as ThemeItem
                // Subtracting like counts gives a descending order; very large counts of opposite
                // sign could overflow the subtraction.
                return item2.likeCount - item1.likeCount
            }
            else -> {
                // CoroutineContext.plus drops an element of the same key and keeps a continuation
                // interceptor outermost.
                return (first as CoroutineContext) + (second as CoroutineContext.Element)
            }
        }
    }
}
