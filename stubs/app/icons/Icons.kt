// Stand-in under invented names for the material-icons vectors that plain Compose content names directly; hands on to them.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

val AiConsultStartIcon: ImageVector get() = Icons.Filled.PlayArrow
val DeleteIcon: ImageVector get() = Icons.Filled.Delete
val DisclaimerIcon: ImageVector get() = Icons.Filled.Info
val DoneTodayIcon: ImageVector get() = Icons.Filled.CheckCircle
val NeedTwoMedsIcon: ImageVector get() = Icons.Filled.MedicalServices
