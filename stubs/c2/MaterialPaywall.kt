// Stand-in under R8's short name for Material 3's headlineLarge style (androidx.compose.material3.Typography) as the paywall's headline calls it; hands on to it.
package c2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

val Typography.d: TextStyle get() = headlineLarge
