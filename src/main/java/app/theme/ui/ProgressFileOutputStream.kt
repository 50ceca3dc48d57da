/*
 * File stream that adds each written chunk's length to its DownloadTask's flag counter and
 * publishes the new total after every write.
 */
package app.theme.ui

import java.io.File
import java.io.FileOutputStream

class ProgressFileOutputStream : FileOutputStream {
    val owner: DownloadTask?
    val type: Int

    constructor(task: DownloadTask?, file: File) : super(file) {
        this.type = 0
        this.owner = task
    }

    /**
     * The Byte parameter only selects this overload, which sets type 1 and publishes through
     * publishIntValues; type 0 uses publishValues.
     */
    constructor(task: DownloadTask?, file: File?, flag: Byte) : super(file) {
        this.type = 1
        this.owner = task
    }

    override fun write(buffer: ByteArray, off: Int, len: Int) {
        when (this.type) {
            0 -> {
                super.write(buffer, off, len)
                // owner must be non-null; the counter grows only after the bytes are written.
                owner!!.flag = owner!!.flag + len
                DownloadTask.publishValues(
                    owner,
                    owner.flag
                )
            }

            else -> {
                super.write(buffer, off, len)
                owner!!.flag = owner!!.flag + len
                DownloadTask.publishIntValues(
                    owner,
                    *arrayOf<Int>(owner.flag)
                )
            }
        }
    }
}
