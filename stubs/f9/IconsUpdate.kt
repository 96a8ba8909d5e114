// Stand-in under R8's short names for the material-icons getters of the update modal's download button (androidx.compose.material.icons); hands on to it (its confirm button's m0_2 is IconsDrive's).
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Download
import androidx.compose.ui.graphics.vector.ImageVector

object v0 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Download
}
