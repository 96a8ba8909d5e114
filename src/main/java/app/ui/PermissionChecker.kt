package app.ui

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** The camera's helpers that CaptureAction calls: the executor its saved-image callback runs on, the main thread. */
object PermissionChecker {
    @JvmStatic
    fun executorFor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
