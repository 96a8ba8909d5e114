// Stand-in under invented names for the material-icons getters of the role cards, history chips, battery guide, pill, privacy link and profile card (androidx.compose.material.icons); hands on to them.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.SupervisorAccount
import androidx.compose.ui.graphics.vector.ImageVector

val ProfileIcon: ImageVector get() = Icons.Rounded.Person
val SaveIcon: ImageVector get() = app.ui.theme.SaveIconProvider.icon()

object CalendarIcon { fun get(): ImageVector = Icons.Rounded.CalendarMonth }
object PatientRoleIcon { fun get(): ImageVector = Icons.Rounded.Person }
object CaregiverRoleIcon { fun get(): ImageVector = Icons.Rounded.SupervisorAccount }
object GoSettingsIcon { fun get(): ImageVector = Icons.Rounded.Settings }
object HighlightIcon { fun get(): ImageVector = Icons.Rounded.Star }

/** The cache of the compiled-form AutoMirrored.Rounded.OpenInNew icon, filled on first use. */
object OpenInNewIcon { var cached: ImageVector? = null }
