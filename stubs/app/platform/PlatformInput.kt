// Plain declarations for the platform text input and its input watcher block that SuspendBlock case 10 names; on no job's path, no behaviour.
package app.platform

import android.view.View
import kotlin.coroutines.Continuation

interface PlatformInput {
    val view: View
    fun startInputMethod(session: Any?, continuation: Continuation<*>): Any?
}

class ImeWatcherBlock(val holder: Any?, val controller: Any?, val completion: Continuation<*>?, val kind: Int)
