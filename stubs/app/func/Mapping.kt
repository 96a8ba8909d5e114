// Plain declaration under an invented name for a camera library's mapping function that app/camera2/CallbackAdapter implements; on no job's path, no behaviour.
package app.func

interface Mapping {
    fun apply(input: Void?): Void?
}
