// Stand-in under R8's short names for Compose's Modifier companion and Alignment constants (androidx.compose.ui); hands on to them.
package r2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object l_2 {
    @JvmField val g: Modifier = Modifier
}

object b_2 {
    @JvmField val p: Alignment.Vertical = Alignment.Top
    @JvmField val q: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val s: Alignment.Horizontal = Alignment.Start
    @JvmField val t: Alignment.Horizontal = Alignment.CenterHorizontally
}
