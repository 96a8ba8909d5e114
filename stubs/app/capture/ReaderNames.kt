// Plain declarations under invented names for a camera library's image reader, its listener and the camera repository that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.capture

import app.camera.Image
import app.future.AsyncResult
import app.resolve.Completer

interface Reader {
    fun acquireLatestImage(): Image?
}

interface ReaderListener {
    fun onImageAvailable(reader: Reader)
}

interface Repository {
    val lock: Any
    var deinitCompleter: Completer?
    var deinitFuture: AsyncResult?
    val cameras: MutableMap<String, Camera>
    val releasingCameras: MutableSet<Camera>

    interface Camera {
        fun release(): AsyncResult
    }
}
