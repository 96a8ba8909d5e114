// Stand-in under R8's short names for material-icons getters (androidx.compose.material.icons); hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AllInclusive
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.ui.graphics.vector.ImageVector

object ca_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Snooze
}

object g1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.Info
}

object f0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Filled.AllInclusive
}
