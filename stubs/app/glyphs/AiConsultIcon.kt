// Stand-in under an invented name for the material-icons vector of the AI consult action; hands on to it.
package app.glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector

val AiConsultIcon: ImageVector get() = Icons.Filled.AutoAwesome
