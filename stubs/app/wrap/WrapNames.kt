// Plain declarations under invented names for a camera library's screen flash wrapper and image tag (its capture result's 3A states, CameraX's served AfState, AeState, AwbState) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.wrap

import androidx.camera.core.impl.CameraCaptureMetaData

interface Flash {
    val lock: Any
    val pendingListener: Any?
    fun complete()
}

interface Tag {
    val captureResult: CaptureResult?

    interface CaptureResult {
        fun focusState(): CameraCaptureMetaData.AfState
        fun exposureState(): CameraCaptureMetaData.AeState
        fun balanceState(): CameraCaptureMetaData.AwbState
    }
}
