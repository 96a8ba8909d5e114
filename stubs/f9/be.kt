// Plain declaration under R8's short name for the camera identifier's factory that app/camera/BackgroundTask's case 8 calls; on no job's path, no behaviour.
package f9

object be {
    @JvmStatic
    fun a(cameraId: String, lensFacing: Any?, extra: Any?): h0.q_2? = throw UnsupportedOperationException("no camera")
}
