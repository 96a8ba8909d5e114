// Stand-in under an invented name for Compose's Arrangement.spacedBy, Arrangement.SpaceBetween and Arrangement.Top (androidx.compose.foundation.layout), the space in dp; hands on to them.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object ArrangementSpacing {
    /** Arrangement.SpaceBetween, a row's ends apart. */
    @JvmField val horizontal: Arrangement.Horizontal = Arrangement.SpaceBetween

    /** Arrangement.Top. */
    @JvmField val top: Arrangement.Vertical = Arrangement.Top

    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun spaced(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
