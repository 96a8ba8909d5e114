// Plain declarations under invented names for the preview page (a session owner that resolves a size to its outputs) that app/camera3/SessionCallback names; on no job's path, no behaviour.
package app.page

import android.util.Size
import app.camera3.SessionOwner

abstract class PreviewPage : SessionOwner {
    abstract fun resolve(size: Size): PreviewOutputs
}

interface PreviewOutputs {
    fun outputs(): Any?
}
