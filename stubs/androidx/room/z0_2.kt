// Plain declaration under R8's short name for a merged runnable (a target, a kind, an argument) that app/camera2/CallbackAdapter hands to camera futures; on no job's path, no behaviour.
package androidx.room

class z0_2(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {}
}
