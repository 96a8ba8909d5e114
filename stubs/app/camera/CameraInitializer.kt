// Plain declaration under an invented name for the merged initializer lambda (kind 16: the camera's quirk set) that device/CameraHolder's lazy value runs; on no job's path, no behaviour.
package app.camera

class CameraInitializer(val kind: Int, val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = null
}
