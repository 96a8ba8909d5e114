// Plain declarations under R8's short names for a constraint controller, its state tracker and listener, as ResumableLambda's tracking case names them; on no job's path, no behaviour.
package t6

import kotlinx.coroutines.channels.ProducerScope

abstract class b_2 {
    abstract val a: Tracker

    abstract class Tracker {
        abstract val c: Any
        abstract val e: Any
        abstract var d: Any?
        abstract fun c(): Any?
        abstract fun e()
    }
}

class a_2(@JvmField val controller: b_2, @JvmField val producer: ProducerScope<Any?>) {
    fun a(state: Any?) {}
}
