// Plain declarations under R8's short names for the listeners, the stream owner and the closable pieces that app/camera/BackgroundTask's cases 3 to 6 name; on no job's path, no behaviour.
package b0

/** A listener: S takes an event. */
interface e_2 {
    fun S(event: Any?)
}

/** An owner of listeners: e holds them. */
interface v_2 {
    val e: Collection<*>
}

/** One of v_2's listeners: S takes an event. */
interface h1_2 {
    fun S(event: Any?)
}

/** A closable piece: o closes it. */
interface e2_2 {
    fun o()
}

/** A callback: a takes a value. */
interface q3_2 {
    fun a(value: Any?)
}

/** A lookup by name: d gives its result. */
interface c1_2 {
    fun d(name: String): Any?
}
