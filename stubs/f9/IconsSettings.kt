// Stand-in under R8's short names for the material-icons getters that the settings screen draws (androidx.compose.material.icons): the alarm, the trial's star; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Alarm
import androidx.compose.material.icons.rounded.Star
import androidx.compose.ui.graphics.vector.ImageVector

object c0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Alarm
}

object y9_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Star
}
