// Stand-in under an invented name for Android's Log.isLoggable, as the camera pipe's pieces call it (level first, then tag); hands on to it.
package logging

import android.util.Log

object Logger {
    fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
