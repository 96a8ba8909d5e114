// Stand-in under R8's short names for Compose's FontWeight and its constants (androidx.compose.ui.text.font); hands on to them.
package e4

import androidx.compose.ui.text.font.FontWeight

typealias j = FontWeight

val FontWeight.Companion.l: FontWeight get() = Bold
val FontWeight.Companion.m: FontWeight get() = SemiBold
val FontWeight.Companion.k: FontWeight get() = Medium
