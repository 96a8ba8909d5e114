// Stand-in under invented names for Compose's Arrangement.spacedBy (androidx.compose.foundation.layout); hands on to it.
package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object ArrangementSpacing {
    /** Arrangement.spacedBy, the space in dp. */
    @JvmStatic
    fun spacedBy(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
