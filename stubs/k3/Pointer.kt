// Plain declarations under R8's short names for the pointer-input pieces (the event scope with its size and view configuration, a pass, a pointer change and its id check), as SlotSuspendLambda names them; on no job's path, no behaviour.
package k3

abstract class d0_2 {
    abstract val k: Size
    abstract fun c(pass: i_2): Event
    abstract fun f(): ViewConfig

    abstract class Size {
        abstract val B: Long
    }

    abstract class Event {
        abstract val a: List<t_2>
    }

    abstract class ViewConfig {
        abstract fun c(): Long
        abstract fun e(): Float
    }
}

enum class i_2 { Initial, Main }

abstract class t_2 {
    abstract val a: Long
    abstract val b: Long
    abstract val c: Long
    abstract val d: Boolean
    abstract fun a()
    abstract fun b(): Boolean
}

object s_2 {
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
