// Plain declarations under invented names for a camera library's image closer and cancel call that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.close

interface Closer

interface Cancel {
    fun call(input: Void?): Any?
}
