// Plain declaration under an invented name for the camera presence's fetch block that app/camera2/CallbackAdapter's case 14 launches; on no job's path, no behaviour.
package app.fetch

import kotlinx.coroutines.CoroutineScope

class Fetch(val pipe: Any?, val completer: Any?, val completion: Any?, val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {}
}
