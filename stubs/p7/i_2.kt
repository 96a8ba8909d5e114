// Plain declaration under R8's short name for the completion handler that CoroutineStateMachine's camera request dispatch adds; on no job's path, no behaviour.
package p7

class i_2(
    @JvmField val controller: Any?, @JvmField val deferred: Any?, @JvmField val request: Any?, @JvmField val current: Any?, @JvmField val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
