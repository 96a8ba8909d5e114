// Stand-in under invented names for the material-icons getters of the doctor report's buttons (androidx.compose.material.icons): send, save, unlock; hand on to them.
package app.ui.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material.icons.rounded.Send
import androidx.compose.ui.graphics.vector.ImageVector

object SendIconProvider {
    fun icon(): ImageVector = Icons.Rounded.Send
}

object SaveIconProvider {
    fun icon(): ImageVector = Icons.Rounded.Save
}

object UnlockIconProvider {
    fun icon(): ImageVector = Icons.Rounded.LockOpen
}
