// Plain declarations for the flows and collector that SuspendBlock cases 7 and 11 collect (a snapshot flow, the back events, the back progress collector); on no job's path, no behaviour.
package app.flow

import kotlin.coroutines.Continuation

interface EventFlow {
    fun collect(collector: Any?, continuation: Continuation<*>): Any?
}

class ProgressCollector(val inGesture: Any?, val kind: Int, val progress: Any?)
