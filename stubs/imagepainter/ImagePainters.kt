// Plain declarations for an image painter and its loaded and failed states that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in case 12; on no job's path, no behaviour.
package imagepainter

import android.graphics.drawable.Drawable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import imagerequest.LoadFailure
import imagerequest.LoadSuccess

abstract class RemoteImagePainter {
    abstract val loader: State<Any?>
    abstract val contentScale: ContentScale

    abstract fun painterOf(drawable: Drawable): Painter
}

class LoadedState(val painter: Painter, val result: LoadSuccess)

class FailedState(val painter: Painter?, val result: LoadFailure)
