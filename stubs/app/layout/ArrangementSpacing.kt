// Stand-in under an invented name for Compose's Arrangement.spacedBy (androidx.compose.foundation.layout), the space in dp; hands on to it.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object ArrangementSpacing {
    @JvmStatic
    fun spaced(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
