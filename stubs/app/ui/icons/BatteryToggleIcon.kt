// Stand-in under an invented name for the material-icons vector of the battery guide's toggle row (androidx.compose.material.icons); hands on to it.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryFull
import androidx.compose.ui.graphics.vector.ImageVector

val BatteryToggleIcon: ImageVector get() = Icons.Rounded.BatteryFull
