package app.io

import java.io.File
import java.io.IOException

/**
 * File operation failure; the message names the source, the optional target and the optional reason.
 */
open class CopyFailedException(source: File, target: File?, message: String?) :
    IOException(StringBuilder(source.toString()).apply {
        /**
         * Example: "a -> b: reason"; a null target or message drops that part.
         */
        if (target != null) append(" -> $target")
        if (message != null) append(": $message")
    }.toString())
