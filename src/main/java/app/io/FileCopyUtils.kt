/*
 * Copies one file, or creates one directory, at a target path, removing any existing target first.
 * A directory source only gets an empty target directory; its contents are not copied.
 */
package app.io

import java.io.File

object FileCopyUtils {

    fun copyTo(source: File, target: File) {
        if (!source.exists()) throw NoSuchFileException(source)
        // Deleting a non-empty directory fails, so an existing non-empty target directory ends in
        // FileAlreadyExistsException.
        if (target.exists() && !target.delete()) {
            throw FileAlreadyExistsException(source, target, "Tried to overwrite the destination, but failed to delete it.")
        }
        if (source.isDirectory) {
            if (!target.mkdirs()) throw CopyFailedException(source, target, "Failed to create target directory.")
        } else {
            // The result of creating parent directories is ignored here, so a failure only
            // surfaces when the output stream is opened.
            target.parentFile?.mkdirs()
            source.inputStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var len: Int
                    // read returns -1 at end of stream; a 0-byte read writes nothing and loops
                    // again.
                    while (input.read(buffer).also { len = it } >= 0) {
                        output.write(buffer, 0, len)
                    }
                }
            }
        }
    }
}
