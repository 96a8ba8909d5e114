// Plain declarations under invented names for the camera pieces (image counter, cache, image, manager, sink and its payload, capture error) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.camera

import android.view.OrientationEventListener
import app.capture.Reader
import app.capture.Repository
import app.close.Closer
import java.util.Deque
import java.util.concurrent.Executor

interface Counter {
    val lock: Any
    var pendingCount: Int
    fun process(reader: Reader)
}

interface Cache {
    val lock: Any
    val images: Deque<Image>
    val closer: Closer?
    val orientationListener: OrientationEventListener
    val listeners: MutableCollection<Any?>
    var rotation: Int
    fun removeOldest(): Any?
}

interface Image {
    fun imageInfo(): Any?
    fun close()
}

interface Manager {
    val lifecycle: Lifecycle
    val lazyCache: Lazy<Any?>
    val repository: Repository
    val executor: Executor

    interface Lifecycle {
        fun shutdown()
    }
}

interface Payload

interface Sink {
    fun submit(payload: Payload)
}

class Error(message: String, val code: Int, cause: Throwable?) : Exception(message, cause)
