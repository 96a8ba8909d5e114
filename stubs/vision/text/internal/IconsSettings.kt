// Stand-in under an invented name for the material-icons getter of the battery guide's button (androidx.compose.material.icons); hands on to it.
package vision.text.internal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryChargingFull
import androidx.compose.ui.graphics.vector.ImageVector

object s1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.BatteryChargingFull
}
