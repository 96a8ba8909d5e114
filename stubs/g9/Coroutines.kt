// Plain declarations under R8's short names for a pointer-input step and the deferred-to-completable link that ResumableLambda's cases call; on no job's path, no behaviour.
package g9

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object e6_2 {
    @JvmStatic
    suspend fun b(scope: k3.e0_2, block: v1.a_2) {}
}

object x7_2 {
    @JvmStatic
    fun b(source: Deferred<*>, target: CompletableDeferred<*>) {}
}
