// Plain declaration under an invented name for a camera library's capture node that app/camera2/CallbackAdapter's case 9 names; on no job's path, no behaviour.
package app.node

import app.camera.Image

interface Holder {
    val pendingRequest: Any?
    fun onImageReady(image: Image)
    fun onFailure(result: app.request.Result)
}
