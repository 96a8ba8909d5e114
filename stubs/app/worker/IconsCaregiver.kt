// Stand-in under invented names for the material-icons vectors that the caregiver's patient card draws (androidx.compose.material.icons): call (its lazily built cache), chat, taken, pending, late, delete; hands on to them.
package app.worker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Chat
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.ui.graphics.vector.ImageVector

object CallIcon { var cached: ImageVector? = null }
object ChatIcon { fun get(): ImageVector = Icons.AutoMirrored.Rounded.Chat }
object TakenIcon { fun get(): ImageVector = Icons.Rounded.CheckCircle }
object IconProvider { fun get(): ImageVector = Icons.Rounded.Schedule }
object ConfirmIconCache { fun get(): ImageVector = Icons.Rounded.Warning }
object DeleteIcon { fun get(): ImageVector = Icons.Rounded.Delete }
