// Plain declaration for the camera threads (executors and handler) that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 5 to 7; on no job's path, no behaviour.
package threading

import android.os.Handler
import java.util.concurrent.Executor

abstract class CameraThreads {
    abstract val executor: Executor
    abstract val callbackExecutor: Executor

    abstract fun handler(): Handler
}
