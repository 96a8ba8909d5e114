// Stand-in under invented names for Material 3's LocalTypography; hands on to them.
package app.material

import androidx.compose.material3.Typography
import androidx.compose.runtime.CompositionLocal

object ThemeLocals {
    @JvmField val typography: CompositionLocal<Typography> = c2.v3_2.a
}

