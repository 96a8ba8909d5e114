// Plain declaration under R8's short name for repeatOnLifecycle's event observer (androidx.lifecycle) that SuspendBlock case 1 registers; on no job's path, no behaviour.
package androidx.lifecycle

class l0_2(
    val startEvent: Lifecycle.Event, val job: Any?, val scope: Any?, val cancelEvent: Lifecycle.Event?,
    val continuation: Any?, val mutex: Any?, val block: Any?,
) : LifecycleObserver
