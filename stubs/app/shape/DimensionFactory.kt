// Stand-in under an invented name for Compose's RoundedCornerShape (androidx.compose.foundation.shape), the radius in dp; hands on to it.
package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object DimensionFactory {
    @JvmStatic
    fun rounded(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
