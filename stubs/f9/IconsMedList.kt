// Stand-in under R8's short names for the material-icons getters of the medication detail's buttons (androidx.compose.material.icons); hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlarm
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.ui.graphics.vector.ImageVector

object l1_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.Inventory }
object b0_2 { @JvmStatic fun a(): ImageVector = Icons.Filled.AddAlarm }
