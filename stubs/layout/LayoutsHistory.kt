// Stand-in under invented names for Compose's row and column measure policies and Arrangement.spacedBy (androidx.compose.foundation.layout); hands on to them.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowPolicies {
    fun row(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        q1.c1_2.b(arrangement, alignment, composer, changed)
}

object ColumnPolicies {
    fun column(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        q1.q_2.a(arrangement, alignment, composer, changed)
}

object Spacing {
    /** Arrangement.spacedBy, the space in dp. */
    fun spaced(space: Int): Arrangement.HorizontalOrVertical = q1.i_2.g(space)
}
