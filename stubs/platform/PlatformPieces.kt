// Plain declarations for an animation policy element, a text input service with its host, connection and cleanup that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 27 and its last case; on no job's path, no behaviour.
package platform

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import textinput.ActiveSession

interface AnimationPolicy : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<AnimationPolicy>
}

class TextConnection {
    fun start() {}
}

class TextService(val connection: TextConnection) {
    val activeSession = AtomicReference<ActiveSession?>()
}

class InputServiceHost(val textService: TextService)

class SessionCleanup(val value: Any?, val tag: Int, val host: InputServiceHost) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}
