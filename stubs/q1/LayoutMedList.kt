// Stand-in under R8's short names for Compose's RowScope (androidx.compose.foundation.layout).
package q1

import androidx.compose.foundation.layout.RowScope

typealias n0_2 = RowScope

