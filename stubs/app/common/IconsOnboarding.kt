// Stand-in under invented names for the material-icons getters that the onboarding's try-alarm row draws (androidx.compose.material.icons): the check, and the touch icon's lazily built cache; hands on to them.
package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

object ConfirmIconCache { @JvmStatic fun getIcon(): ImageVector = Icons.Rounded.CheckCircle }

/** The backing field that a material-icons getter fills on its first call. */
object CachedTouchIcon { @JvmStatic var icon: ImageVector? = null }
