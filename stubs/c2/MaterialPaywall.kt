// Stand-in under R8's short names for Material 3's headline styles (androidx.compose.material3.Typography) as the paywall's headline and pass prices call them; hands on to them.
package c2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

val Typography.d: TextStyle get() = headlineLarge
val Typography.e: TextStyle get() = headlineMedium
