// Plain declarations under invented names for a result action and a listener remover that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.events

interface Action {
    operator fun invoke(result: Any?)
}

interface Remover
