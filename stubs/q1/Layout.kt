// Stand-in under R8's short names for Compose's Arrangement.spacedBy and SpaceBetween and ColumnScope (androidx.compose.foundation.layout); hands on to them.
package q1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.unit.dp

typealias t_2 = ColumnScope

object i_2 {
    /** Arrangement.SpaceBetween. */
    @JvmField val d: Arrangement.Horizontal = Arrangement.SpaceBetween

    /** Arrangement.spacedBy, the space in dp. */
    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
