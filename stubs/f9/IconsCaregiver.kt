// Stand-in under R8's short names for the material-icons getters of the caregiver code's and scanner's buttons (androidx.compose.material.icons): copy, camera (the share icon is IconsBlock's ba_2); hands on to it.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

object r9_2 {
    /** The camera permission button's icon. */
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.PhotoCamera
}

object p0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.ContentCopy
}
