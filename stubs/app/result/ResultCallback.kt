// Plain declaration under an invented name for a result callback that app/camera2/CallbackAdapter implements; on no job's path, no behaviour.
package app.result

interface ResultCallback {
    fun onResult(result: Any?)
}
