// Stand-in under invented names for the material-icons vectors of the paywall's key dialog, the licence QR's scan and the typed key (androidx.compose.material.icons); hands on to them.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Key
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.ui.graphics.vector.ImageVector

object KeyIcon { val icon: ImageVector get() = Icons.Rounded.Key }
object ScanIcon { val icon: ImageVector get() = Icons.Rounded.QrCodeScanner }
