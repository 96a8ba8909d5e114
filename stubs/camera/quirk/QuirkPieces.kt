// Plain declarations under R8's short names for a camera library's quirk set, a quirk, the quirk settings holder with its observable, and the observer adapter that device/ServiceRegistry and device/CameraHolder name; on no job's path, no behaviour.
package camera.quirk

import java.util.concurrent.Executor

interface DeviceQuirk

abstract class Camera {
    abstract fun get(quirkClass: Class<*>): DeviceQuirk
}

interface SettingsObservable {
    fun addObserver(executor: Executor, observer: Any?)
}

abstract class SettingsHolder {
    abstract val observable: SettingsObservable

    companion object {
        lateinit var instance: SettingsHolder
    }
}

class ObserverAdapter(val kind: Int, val target: Any?)
