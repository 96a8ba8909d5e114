// Stand-in under R8's short name for Compose's Modifier.weight(1f) in a row (RowScopeInstance, androidx.compose.foundation.layout), as LabeledValueRow's text column takes it; hands on to it.
package q1

import androidx.compose.ui.Modifier
import app.layout.RowScopeImpl

object e1_2 {
    @JvmStatic
    fun a(): Modifier = with(RowScopeImpl.instance) { Modifier.weight(1f) }
}
