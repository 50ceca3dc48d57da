package app.io

import java.io.BufferedReader

/**
 * The lines of a reader, read lazily by [LineIterator].
 */
class LineSequence(val bufferedReader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator(this)
}
