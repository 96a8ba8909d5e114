// Stand-in under invented names for the material-icons vectors that the manual's pages show (androidx.compose.material.icons): the battery hint's settings, the camera permission's camera; hands on to them.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector

val settingsIcon: ImageVector get() = Icons.Filled.Settings

/** The camera icon of the camera permission's button (SectionContent 0). */
object h0_2 {
    @JvmStatic
    fun a(): ImageVector = Icons.Rounded.PhotoCamera
}
