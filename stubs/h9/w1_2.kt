// Stand-in under R8's short name for the material-icons getter of the undo arrow (androidx.compose.material.icons); hands on to it.
package h9

import androidx.compose.ui.graphics.vector.ImageVector

object w1_2 {
    @JvmStatic
    fun a(): ImageVector = app.glyphs.UndoIcon.get()
}
