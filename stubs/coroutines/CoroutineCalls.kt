// Plain declaration under an invented name for the coroutine delay that app/camera/core/LifecycleCollectorJob names, handing on to kotlinx.coroutines.delay, and the launch that app/camera/core/SwitchingProvider's resolve calls, handing on to app.coroutines.Scopes.launchDefault; on no job's path.
package coroutines

import kotlin.coroutines.CoroutineContext

object CoroutineCalls {
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    fun launchDefault(scope: ScopeHandle?, context: CoroutineContext?, start: Any?, block: Any?, mask: Int): Any? =
        app.coroutines.Scopes.launchDefault(scope!!, context, start, block, mask)
}
