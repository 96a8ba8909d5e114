// Stand-in under R8's short names for the material-icons getters that the history screen draws (androidx.compose.material.icons): unlock pro, delete; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.ui.graphics.vector.ImageVector

object oa_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.WorkspacePremium
}

object r0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Delete
}

/** The cache of the compiled-form Rounded.TaskAlt icon, filled on first use. */
object ia_2 {
    @JvmField var a: ImageVector? = null
}
