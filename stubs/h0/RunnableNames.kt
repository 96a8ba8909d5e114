// Plain declarations under R8's short names for the camera's owner and controller, executor, listeners, images and quirks that DispatchRunnable's kinds 3, 7, 9, 10, 13, 15, 17, 18, 20 and 28 name; on no job's path, no behaviour.
package h0

import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/** A holder: its value h. */
class g1_2(@JvmField val h: Any?)

/** The camera's owner: its controller g, executor d and thread f. */
class x_2(@JvmField val g: Controller, @JvmField val d: java.util.concurrent.Executor, @JvmField val f: android.os.HandlerThread?) {
    /** Its released flag j, state e, session f and the lazy session manager a. */
    class Controller(@JvmField val j: AtomicBoolean, @JvmField val e: State, @JvmField val f: Session, @JvmField val a: LazyValue)

    class State {
        @JvmField var f = false
        @JvmField val b = Any()
        @JvmField var c: Any? = null
        @JvmField var e = 0
        @JvmField val d = ArrayList<Any?>()
    }

    class Session {
        @JvmField val n = AtomicBoolean()
        @JvmField var o: xa.v1_2? = null
    }

    interface LazyValue {
        fun a(): Boolean
        val value: Any?
    }
}

/** An executor that can be shut down: its lock g and service h. */
abstract class o_2 : java.util.concurrent.Executor {
    @JvmField val g = Any()
    abstract val h: ExecutorService
}

class h1_2

/** A request listener: d takes a request. */
interface k1_2 {
    fun d(request: app.camera3.z1)
}

/** An image: close. */
interface d1_2 : AutoCloseable

/** A capture failure. */
class x0_2 : Exception()

/** A camera's value: b gives its control, j switches it. */
interface k_2 {
    fun b(): Control?

    interface Control {
        fun j(on: Boolean)
    }
}

/** A quirk: its key a. */
class q_2(@JvmField val a: Any?)

/** A camera owner: d gives its observers, f adds one. */
interface r_2 {
    fun d(): Observers

    interface Observers {
        fun f(observer: n0.h0_2)
    }
}

class d_2
