package crash

import android.util.Log

/** Reports an error that was caught so that the app goes on: it is logged. */
object CrashReporter {
    @JvmStatic
    fun report(e: Throwable) {
        Log.e("CrashReporter", "caught", e)
    }
}
