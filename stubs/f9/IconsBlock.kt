// Stand-in under R8's short names for the material-icons getters of the home header, caregiver cards and top-bar chips (androidx.compose.material.icons): settings, share, profile, report, add; and the caches of the compiled-form Replay and OpenInNew icons; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Share
import androidx.compose.ui.graphics.vector.ImageVector

object aa_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Settings
}

object ba_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Share
}

object l9_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Person
}

object f1_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Description
}

object z_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Add
}

/** The cache of the compiled-form Rounded.Replay icon, filled on first use. */
object w9_2 {
    @JvmField var a: ImageVector? = null
}

/** The cache of the compiled-form Rounded.OpenInNew icon, filled on first use. */
object k9_2 {
    @JvmField var a: ImageVector? = null
}
