// Plain declaration under R8's short name for the place that a page of places is loaded around (loadPages), and the completable result that CallbackDispatcher completes (S, l0) and reads (A); on no job's path, no behaviour.
package xa

interface r_2 {
    fun S(value: Any?): Any?
    fun l0(cause: Throwable): Any?
    fun A(): Any?
}
