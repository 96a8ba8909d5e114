/*
 * Keeps a camera provider and stream-configuration map, builds the camera lazily on the first
 * getCamera call, and casts the cached value to Camera.
 */
package device

import app.camera.CameraInitializer
import camera.compat.StreamConfigurationMapCompat
import camera.core.CameraProvider
import camera.quirk.Camera

class CameraHolder(val provider: CameraProvider, val streamConfigurationMapCompat: StreamConfigurationMapCompat) {
    val cameraLazy: Lazy<Any?> = lazy(CameraInitializer(16, this))

    fun getCamera(): Camera = cameraLazy.value as Camera
}
