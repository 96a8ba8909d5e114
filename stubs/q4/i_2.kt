// Plain declaration under R8's short name for the future's callback that CallbackDispatcher's case 1 completes (b a value, c cancelled, d a failure); on no job's path, no behaviour.
package q4

interface i_2 {
    fun b(value: Any?)
    fun c()
    fun d(cause: Throwable)
}
