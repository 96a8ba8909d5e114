// Stand-in under an invented name for the material-icons getter of Icons.Filled.Check; hands on to it.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object i0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Check
}
