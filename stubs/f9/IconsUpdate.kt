// Stand-in under R8's short names for the material-icons getters of the update modal's buttons (androidx.compose.material.icons): confirm, download; hand on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Download
import androidx.compose.ui.graphics.vector.ImageVector

object m0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.CheckCircle
}

object v0 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Download
}
