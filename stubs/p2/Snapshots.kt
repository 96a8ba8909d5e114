// Plain declarations under R8's short names for the Compose runtime's snapshot internals (the global state, its lock and apply observers, a nested snapshot) that CoroutineStateMachine's snapshot watcher names; on no job's path, no behaviour.
package p2

abstract class g_2 {
    abstract fun t(readObserver: Any?): g_2
    abstract fun j(): g_2?
    abstract fun c()

    companion object {
        @JvmStatic fun p(previous: g_2?) {}
    }
}

object l_2 {
    @JvmField val j: Any? = null
}

object m_2 {
    @JvmField val b = Any()
    @JvmField var g: Collection<Any?> = emptyList()
    @JvmStatic fun f(step: Any?) {}
    @JvmStatic fun k(): g_2 = throw UnsupportedOperationException("no snapshot")
}
