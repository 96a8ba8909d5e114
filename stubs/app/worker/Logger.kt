// Stand-in under an invented name for a camera library's logger (level check, warning) that app/camera2/CallbackAdapter names, handing on to android.util.Log; on no job's path.
package app.worker

import android.util.Log

object Logger {
    fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
