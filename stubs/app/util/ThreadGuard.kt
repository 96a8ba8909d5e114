// Stand-in under an invented name for CameraX's main-thread check (androidx.camera.core.impl.utils.Threads.checkMainThread) that app/camera3/SessionCallback names; hands on to it; on no job's path.
package app.util

import androidx.camera.core.impl.utils.Threads

object ThreadGuard {
    fun check() = Threads.checkMainThread()
}
