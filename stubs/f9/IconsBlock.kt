// Stand-in under R8's short names for the material-icons getters of the home header and caregiver cards (androidx.compose.material.icons): settings, share, profile; and the cache of the compiled-form OpenInNew icon; hands on to them.
package f9

import androidx.compose.material.icons.Icons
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

/** The cache of the compiled-form Rounded.OpenInNew icon, filled on first use. */
object k9_2 {
    @JvmField var a: ImageVector? = null
}
