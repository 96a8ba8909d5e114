// Plain declarations under an invented name for the argument and state checks (message first) that app/camera3/CameraIdentifier names, and the not-null check that app/camera/core/SwitchingProvider names, handing on to Kotlin's require, check and checkNotNull; on no job's path.
package app.support

object Checks {
    fun checkArgument(message: String, condition: Boolean) = require(condition) { message }

    fun checkState(message: String, condition: Boolean) = check(condition) { message }

    fun <T : Any> requireNotNull(value: T?): T = checkNotNull(value)
}
