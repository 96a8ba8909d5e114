// Stand-in under R8's short names for the material-icons getters that the paywall's perks draw (androidx.compose.material.icons): caregiver, Drive, report, no limits; and the cache of a pass's devices icon; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AllInclusive
import androidx.compose.material.icons.rounded.CloudUpload
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.FamilyRestroom
import androidx.compose.ui.graphics.vector.ImageVector

object d1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.FamilyRestroom
}

object l0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.CloudUpload
}

object t0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Description
}

object c1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.AllInclusive
}

/** The cache of the compiled-form Rounded.Devices icon (a pass's devices row), filled on first use. */
object u0_2 {
    @JvmField var a: ImageVector? = null
}
