// Plain declaration under R8's short name for the camera metadata's mode lookups (AE mode d, AF modes b, AWB modes c) that app/camera/BackgroundTask's case 14 asks; on no job's path, no behaviour.
package g9

object ca_2 {
    @JvmStatic
    fun b(metadata: Any?): List<Int> = throw UnsupportedOperationException("no camera")

    @JvmStatic
    fun c(metadata: Any?): List<Int> = throw UnsupportedOperationException("no camera")

    @JvmStatic
    fun d(metadata: Any?, mode: Int): Int = throw UnsupportedOperationException("no camera")
}
