// Plain declarations under invented names for a camera library's pending capture request and its failed result that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.request

interface PendingCapture {
    val requestId: Int
}

class Result(val requestId: Int, val error: app.camera.Error)
