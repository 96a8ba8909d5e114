// Plain declarations under an invented name for the argument and state checks (message first) that app/camera3/CameraIdentifier names, handing on to Kotlin's require and check; on no job's path.
package app.support

object Checks {
    fun checkArgument(message: String, condition: Boolean) = require(condition) { message }

    fun checkState(message: String, condition: Boolean) = check(condition) { message }
}
