// Plain declaration under an invented name for the coroutine delay that app/camera/core/LifecycleCollectorJob names, handing on to kotlinx.coroutines.delay; on no job's path.
package coroutines

object CoroutineCalls {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
