/*
 * Adapts the buffered reader of a LineSequence to a Kotlin Iterator by caching one line ahead.
 * hasNext fills the cache from readLine, and next hands out the cached line and clears it.
 */
package app.io

import java.util.NoSuchElementException

/**
 * Iterates the lines of a [LineSequence], reading one line ahead.
 */
class LineIterator(private val reader: LineSequence) : Iterator<String> {
    private var nextLine: String? = null
    /**
     * Once readLine has returned null the reader is never read again, so repeated hasNext calls
     * keep returning false.
     */
    private var readerExhausted = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !readerExhausted) {
            nextLine = reader.bufferedReader.readLine()
            if (nextLine == null) {
                readerExhausted = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        return nextLine!!.also { nextLine = null }
    }
}
