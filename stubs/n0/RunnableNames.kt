// Plain declarations under R8's short names for the camera's use tracker, users, observer registries, quirk listener and state event that DispatchRunnable's kinds 6, 9, 18 to 21, 23 and 24 name; on no job's path, no behaviour.
package n0

/** A use tracker: its lock a, users c, completer e and value d. */
class o0_2 {
    @JvmField val a = Any()
    @JvmField val c = HashSet<Any?>()
    @JvmField var e: q4.i_2? = null
    @JvmField var d: Any? = null
}

/** A user of the tracker: o gives its owner, whose d gives the observers (i removes one). */
interface d0_2 {
    fun o(): Owner

    interface Owner {
        fun d(): Observers
    }

    interface Observers {
        fun i(observer: androidx.lifecycle.f0_2)
    }
}

/** An observer registry: a adds a listener. */
interface h1_2 {
    fun a(listener: Any?)
}

/** A quirk listener: its registry a. */
class i0_2(@JvmField val a: b0.t1_2)

/** An observer that r1_2's owner removes. */
class h0_2

/** A state event: its value a. */
class n1_2(@JvmField val a: Any?)

/** A state owner: a takes a state's value. */
interface r1_2 {
    fun a(value: Any?)
}
