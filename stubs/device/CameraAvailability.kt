// Plain declarations for the camera availability callbacks, events and sources that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 5 to 8; the release unregisters the callback; on no job's path.
package device

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope
import provider.ValueProvider
import threading.CameraThreads

class AvailabilityListener(val scope: ProducerScope<Any?>) : CameraManager.AvailabilityCallback()

class AvailabilityForwarder(val first: Any?, val second: Any?) : CameraManager.AvailabilityCallback()

class AvailabilityRelease(val target: Any?, val tag: Int, val callback: CameraManager.AvailabilityCallback) : () -> Unit {
    override fun invoke() {
        val manager = target as? CameraManager ?: (target as CameraMonitor).manager
        manager.unregisterAvailabilityCallback(callback)
    }
}

abstract class CameraMonitor {
    abstract val threads: CameraThreads
    abstract val manager: CameraManager
}

abstract class CameraListSource {
    abstract val managerProvider: ValueProvider<*>
    abstract val threads: CameraThreads
    abstract val lock: Any
    abstract val cachedCameras: Any?

    abstract suspend fun loadCameras(): Any?

    companion object {
        suspend fun emitCameras(scope: ProducerScope<Any?>, cameras: Any?) {
            scope.send(cameras)
        }
    }
}

abstract class CameraEvent

class CameraOpened : CameraEvent()

class CameraClosed : CameraEvent()

class CameraFailed : CameraEvent()

class CameraDisconnected : CameraEvent()

interface CameraEventHandler {
    fun onOpened(event: CameraOpened)
    fun onClosed(event: CameraClosed)
    fun onFailed(event: CameraFailed)
    fun onDisconnected(event: CameraDisconnected)
}
