// Stand-in under R8's short names for the material-icons getters of the caregiver guide's header (androidx.compose.material.icons): its help icon, collapse and expand; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material.icons.rounded.HelpOutline
import androidx.compose.ui.graphics.vector.ImageVector

object e1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.HelpOutline
}

object y0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.ExpandLess
}

object z0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.ExpandMore
}
