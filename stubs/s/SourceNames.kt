// Plain declarations under R8's short names for the camera presence source and the completion handler that app/camera/BackgroundTask's cases 8 and 14 name; on no job's path, no behaviour.
package s

/** The camera presence source: its camera manager p; c takes the refreshed list or the failure. */
interface g0_2 {
    val p: android.hardware.camera2.CameraManager

    fun c(cameras: List<*>?, failure: Throwable?)
}

/** A completion handler made of the signals, a kind and the control. */
class x_2(val signals: List<*>, val kind: Int, val control: Any?)
