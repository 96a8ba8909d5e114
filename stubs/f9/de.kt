// Plain declaration under R8's short name for the log check (Log.isLoggable by level and tag) that CoroutineStateMachine's camera request queue and l1.d_2's camera surface case ask, and the error log that DispatchRunnable writes; hands on to it.
package f9

object de {
    @JvmStatic
    fun c(level: Int, tag: String): Boolean = android.util.Log.isLoggable(tag, level)

    @JvmStatic
    fun a(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, cause: Throwable) {
        android.util.Log.e(tag, message, cause)
    }
}
