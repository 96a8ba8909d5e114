package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.caregiver.ui.GuideLambda
import app.ui.content.BatteryGuideContent
import app.ui.content.BatteryGuideLambda
import app.ui.theme.ColorPalette

/**
 * The battery guide's modal body (AppModalLambda's default): the hint with its settings button, the
 * guide's picture and the system screen's toggle as it looks.
 */
@Composable
fun ColumnScope.BatteryGuideModalContent() {
    GuideLambda(LocalContext.current, 0)(this)
    BatteryGuideLambda.ICON_MODAL.Content()
    BatteryGuideContent(ColorPalette.AccentSurface, ColorPalette.Accent, ColorPalette.buttonContainer, ColorPalette.textPrimary, ColorPalette.Primary)
}
