// Stand-in under R8's short names for the material-icons getters of the caregiver code's buttons (androidx.compose.material.icons): share (send through WhatsApp), copy; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.Share
import androidx.compose.ui.graphics.vector.ImageVector

object ba_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.Share
}

object p0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.ContentCopy
}
