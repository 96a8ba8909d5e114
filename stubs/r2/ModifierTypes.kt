// Stand-in under R8's short names for Compose's Modifier and Alignment.Vertical types (androidx.compose.ui).
package r2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias o_2 = Modifier
typealias f_2 = Alignment.Vertical
