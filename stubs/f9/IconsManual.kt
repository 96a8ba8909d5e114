// Stand-in under an invented name for the material-icons settings vector (androidx.compose.material.icons) that the manual's battery hint shows; hands on to it.
package f9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

val settingsIcon: ImageVector get() = Icons.Filled.Settings
