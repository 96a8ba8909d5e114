// Stand-in under R8's short names for the material-icons getters of the caregiver code's buttons (androidx.compose.material.icons): copy (the share icon is IconsBlock's ba_2); hands on to it.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

object p0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.ContentCopy
}
