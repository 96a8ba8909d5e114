// Plain declarations under R8's short names for the image processing pipeline (its requests, nodes and posted steps) that DispatchRunnable's kinds 12 to 17 name; on no job's path, no behaviour.
package m0

import java.util.concurrent.Executor
import java.util.concurrent.Future

/** A processing request: its id a and node h. */
class m_2(@JvmField val a: Any?, @JvmField val h: o_2)

/** A processing node: its aborted flag g, pipeline node a, capture stage c (h done), and a() marks the final result. */
abstract class o_2 {
    @JvmField var g = false
    abstract val a: f_2
    abstract val c: Stage
    abstract fun a()

    interface Stage {
        val h: Future<*>
    }
}

/** A pipeline node: its executor c and controller d. */
abstract class f_2 {
    abstract val c: Executor
    abstract val d: Controller

    /** Its state f, flags g and h, and the call a.f with b, c, d and e. */
    abstract class Controller {
        abstract val f: androidx.compose.runtime.State<*>
        abstract val g: androidx.compose.runtime.MutableState<Boolean>
        abstract val h: androidx.compose.runtime.MutableState<Boolean>
        abstract val a: Call
        abstract val b: Any?
        abstract val c: Any?
        abstract val d: Any?
        abstract val e: Any?

        interface Call {
            fun f(b: Any?, c: Any?, d: Any?, e: Any?)
        }
    }
}

/** A posted step of a node with a value and a kind. */
class r_2(@JvmField val node: f_2, @JvmField val value: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

/** The pipeline: its nodes k. */
class q_2 {
    @JvmField val k = ArrayList<Any?>()
}
