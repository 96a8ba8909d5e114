// Plain declarations under invented names for the camera pipe's presence source (its scope) and image pool (its cache) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.pipe

import app.camera.Cache
import kotlinx.coroutines.CoroutineScope

interface Pipe {
    val scope: CoroutineScope
}

interface Pool {
    val imageBuffer: Cache
}
