// Plain declaration under an invented name for a callback registry (its lock and list) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.registry

object Registry {
    @JvmField val LOCK = Any()
    @JvmField var callbacks: Any? = emptyList<Any?>()
}
