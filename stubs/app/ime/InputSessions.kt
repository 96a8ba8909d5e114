// Plain declarations for Compose's platform text input session pieces (androidx.compose.ui.platform, internal there) that SuspendBlock case 10 builds: the input method controller, the session, its callbacks and config, the session's holder; on no job's path, no behaviour.
package app.ime

import android.view.View

interface ImeConfig

class InputMethodController(val view: View)

class SessionCallbacks(val config: ImeConfig)

class InputSession(val view: View, val callbacks: SessionCallbacks, val controller: InputMethodController)

interface SessionHolder {
    var currentSession: InputSession?
}
