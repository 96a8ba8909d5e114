// Stand-in under invented names for the material-icons vectors (androidx.compose.material.icons) that ScreenContentLambda draws; hands on to them.
package shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CameraAlt
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.RemoveCircleOutline
import androidx.compose.material.icons.rounded.StickyNote2
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object ConfirmIcon { fun get(): ImageVector = Icons.Rounded.CheckCircle }
object DeleteIcon { fun get(): ImageVector = Icons.Rounded.Delete }
object NeutralIcon { fun get(): ImageVector = Icons.Rounded.RemoveCircleOutline }
object NotesIcon { fun get(): ImageVector = Icons.Rounded.StickyNote2 }
object RetakeIcon { fun get(): ImageVector = Icons.Rounded.CameraAlt }
object WarningIcon { fun get(): ImageVector = Icons.Rounded.Warning }

/** The node's composite-key-hash step (an R8 outline): hands on to f9.n1_2. */
object GroupHashes {
    fun update(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, set: Function2<Any?, Int, Unit>) = f9.n1_2.q(hash, composer, value, set)
}
