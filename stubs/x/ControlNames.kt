// Plain declarations under R8's short names for the 3A control, its request control, the request template and the default signals that app/camera/BackgroundTask's cases 12 to 14 name; on no job's path, no behaviour.
package x

import kotlinx.coroutines.Deferred

/** A camera control that case 12 takes. */
interface i1_2

/**
 * The 3A control: its metadata holder a, request control e, lock d, latest version g, AE setting h,
 * template type i, flag j and override k, the signals f; c reports a failure, d picks the AE mode,
 * f() sends the update.
 */
abstract class p1_2 {
    abstract val a: Holder
    abstract val d: Any
    abstract val e: Requests?
    abstract val f: List<Any?>
    abstract val g: Long
    abstract val h: Int
    abstract var i: Int
    abstract val j: Boolean
    abstract val k: Int?

    abstract fun c(failure: Throwable)

    abstract fun d(setting: Int, flag: Boolean, override: Int?): Int

    abstract fun f()

    /** The camera metadata holder: b. */
    abstract class Holder {
        abstract val b: Any?
    }

    /** The request control: h sends parameters. */
    abstract class Requests {
        abstract fun h(parameters: Map<*, *>, template: c2_2, signals: Any?): Deferred<*>
    }
}

/** The request template. */
enum class c2_2 { DEFAULT }

/** The default signals b. */
object b2_2 {
    val b: List<Any?> = emptyList()
}
