/*
 * Exposes a process-wide Camera quirk set through a static lookup. The companion's init runs once
 * when the class loads, and subscribes a quirk reloader to the settings observable so the set is
 * rebuilt on change.
 */
package device

import camera.quirk.Camera
import camera.quirk.DeviceQuirk
import camera.quirk.ObserverAdapter
import camera.quirk.SettingsHolder
import camera.reload.QuirkReloader
import util.ExecutorUtils

abstract class ServiceRegistry {
    companion object {
        @Volatile
        lateinit var all: Camera

        init {
            val settings = SettingsHolder.instance
            val executor = ExecutorUtils.directExecutor()
            val reloader = QuirkReloader(2)
            // Reload the quirk set whenever the settings change.
            settings.observable.addObserver(executor, ObserverAdapter(1, reloader))
        }

        /**
         * Delegates to all; because all is lateinit, calling this before it has been assigned
         * throws.
         */
        @JvmStatic
        fun get(quirkClass: Class<*>): DeviceQuirk = all.get(quirkClass)
    }
}
