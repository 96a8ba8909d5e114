// Plain declaration for the coroutine block that UpdateInstallAction's confirm variant (0) launches (a merged block of the Compose runtime's short names); on no job's path, no behaviour.
package f2

import kotlinx.coroutines.CoroutineScope

class l2_2(vararg val captured: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
