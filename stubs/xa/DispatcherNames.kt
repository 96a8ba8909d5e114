// Plain declarations under R8's short names for the deferred results, the job and the tracker that CallbackDispatcher's completion cases (0, 1, 2, 16, 17) name; on no job's path, no behaviour.
package xa

/** A deferred result's tree: o gives its value. */
interface e0_2 {
    fun o(): Any?
}

/** A deferred result. */
interface q_2

/** A job: r cancels it with a cause. */
interface n1_2 {
    fun r(cause: Throwable): Any?
}

/** A state tracker: i sets its current handle. */
interface v1_2 {
    fun i(handle: Any?)
}
