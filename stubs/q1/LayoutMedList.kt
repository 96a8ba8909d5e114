// Stand-in under R8's short names for Compose's RowScope and Arrangement.Start (androidx.compose.foundation.layout).
package q1

import androidx.compose.foundation.layout.RowScope

typealias n0_2 = RowScope

/** Arrangement.Start, under its short name on i_2. */
val i_2.d: androidx.compose.foundation.layout.Arrangement.Horizontal get() = androidx.compose.foundation.layout.Arrangement.Start
