// Plain declaration under an invented name for a camera library's future (a listener run on an executor) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.future

import java.util.concurrent.Executor

interface AsyncResult {
    fun addListener(executor: Executor, listener: Runnable)
}
