// Plain declarations for the callbacks that SuspendBlock cases 2 and 4 build (the recomposer's apply observer, a gesture's event and end); on no job's path, no behaviour.
package app.callbacks

class ApplyObserverCallback(val kind: Int, val target: Any?)

class GestureEventCallback(val node: Any?, val job: Any?, val scope: Any?, val kind: Int)

class GestureEndCallback(val node: Any?, val handler: Any?, val config: Any?, val kind: Int)
