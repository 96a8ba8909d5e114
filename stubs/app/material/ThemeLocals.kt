// Stand-in under invented names for Material 3's LocalTypography and its text styles; hands on to them.
package app.material

import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.text.TextStyle

object ThemeLocals {
    @JvmField val typography: CompositionLocal<Typography> = c2.v3_2.a
}

val Typography.labelStyle: TextStyle get() = labelLarge
