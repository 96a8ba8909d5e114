// Plain declarations under invented names for a camera library's future completer and its resolver that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.resolve

interface Completer

interface Resolver {
    fun attachCompleter(completer: Completer): Any
}
