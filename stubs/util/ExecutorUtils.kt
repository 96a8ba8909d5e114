// Plain declaration under an invented name for the direct executor that device/ServiceRegistry names, handing on to CameraX's CameraXExecutors; on no job's path.
package util

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object ExecutorUtils {
    fun directExecutor(): Executor = CameraXExecutors.directExecutor()
}
