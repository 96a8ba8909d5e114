package app.camera3

import android.content.Context

/**
 * Keeps camera entries in memory together with a [CameraMonitor] bound to this cache.
 */
class CameraInfoCache(
    appContext: Context,
) {
    val lock = Any()

    val cache = LinkedHashMap<String, CameraInfo>()

    val presenter: CameraMonitor

    @Volatile var lastState: Int = -1

    init {
        // this is passed before presenter is assigned, so CameraMonitor must not read presenter
        // inside its constructor.
        presenter = CameraMonitor(appContext, this)
    }
}
