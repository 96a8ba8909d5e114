// Plain declaration under an invented name for a camera preview's texture surface (its next frame's completer) that app/camera2/CallbackAdapter names; on no job's path, no behaviour.
package app.preview

import app.resolve.Completer
import java.util.concurrent.atomic.AtomicReference

interface Surface {
    val nextFrameCompleter: AtomicReference<Completer?>
}
