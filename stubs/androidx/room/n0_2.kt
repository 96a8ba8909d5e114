// Plain declaration under R8's short name for a merged suspend lambda (case 2: end the text field's press with its release outcome) that TextFieldSuspendAction launches; on no job's path, no behaviour.
package androidx.room

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class n0_2(val kind: Int, val completion: Continuation<*>?, val first: Any?, val second: Any?, val flag: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
