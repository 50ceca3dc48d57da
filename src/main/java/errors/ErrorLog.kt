package errors

import android.util.Log

/** Writes a caught error to the log, where a failed step is only reported. */
fun Throwable.logError() {
    Log.e("Launcher", message ?: javaClass.simpleName, this)
}
