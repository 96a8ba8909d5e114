// Stand-in under an invented name for the material-icons getter of the undo arrow; hands on to it.
package app.glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.ui.graphics.vector.ImageVector

object UndoIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.AutoMirrored.Filled.Undo
}
