// Stand-in under R8's short name for Compose's RoundedCornerShape with its corner size in percent (androidx.compose.foundation.shape); hands on to it.
package t1

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
