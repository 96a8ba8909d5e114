// Plain declaration for an image loader that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 2; no image loading here: it fails.
package imageloader

import imagerequest.LoadRequest

class ImageLoaderImpl {
    suspend fun execute(request: LoadRequest, type: Int): Any? = throw UnsupportedOperationException("no image loader")
}
