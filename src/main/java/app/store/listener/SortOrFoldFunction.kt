package app.store.listener

import a9.b_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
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
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                // Any existing element with the same key is dropped so the new element replaces
                // it.
                val minusKey = acc.minusKey(element.key)
                return if (minusKey === EmptyCoroutineContext) element else {
                    val template = minusKey.get(ContinuationInterceptor)
                    // A continuation interceptor, when present, is kept outermost so it is found
                    // quickly; e.g. folding element E into [interceptor I, X] yields (I, (E, X)).
                    if (template == null) b_2(element, minusKey) else {
                        val r = minusKey.minusKey(ContinuationInterceptor)
                        if (r === EmptyCoroutineContext) b_2(template, element) else b_2(template, b_2(element, r))
                    }
                }
            }
        }
    }
}
