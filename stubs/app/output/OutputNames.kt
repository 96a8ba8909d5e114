// Plain declarations under invented names for a camera library's surface output and settable future (each holding its completer) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.output

import app.resolve.Completer

interface Output {
    var closeCompleter: Completer?
}

interface Settable {
    var completer: Completer?
}
