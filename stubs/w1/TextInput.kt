// Plain declarations under R8's short names for the text input's pieces (a frame step, its session and collector, the cursor and its alpha), as ResumableLambda's text cases name them; on no job's path, no behaviour.
package w1

object a_2 {
    @JvmField val i: Any? = null
}

abstract class c_2 {
    abstract fun i(): Any?
}

abstract class p_2

abstract class i_2 {
    abstract val b: Alpha

    /** The slot of the running job that app/camera/BackgroundTask's case 11 replaces. */
    abstract val a: java.util.concurrent.atomic.AtomicReference<Any?>

    abstract class Alpha {
        abstract fun h(value: Float)
    }
}

abstract class q_2
