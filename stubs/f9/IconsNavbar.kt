// Stand-in under R8's short names for the material-icons getters of the wizard's bottom bar (androidx.compose.material.icons): save, and type the name instead of the photo; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.graphics.vector.ImageVector

object x9_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Save
}

object w0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Edit
}
