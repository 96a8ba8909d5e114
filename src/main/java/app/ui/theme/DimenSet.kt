package app.ui.theme

import androidx.compose.ui.unit.dp

/** Shared sizes. */
object DimenSet {
    val primaryButtonHeight = 64.dp
    val secondaryButtonHeight = 56.dp
    val actionButtonHeight = 60.dp
    const val cornerRadius = 16f
    const val ButtonHeight = 64f
    // A pass's buy button (dp): the highlighted pass's and the others'.
    const val highlightedSize = 60f
    const val regularSize = 52f
    // The AI consult sheet's photo card and a screen column's spacing (ConsultSheetLambda).
    val cardCorner = cornerRadius.dp
    val contentSpacing = 16.dp
    // A data screen's tile, a caregiver card's larger corner, a sheet's paddings (Dimens under their names).
    val tileMinHeight = 72.dp
    val largeCorner = 20.dp
    val sheetPadding = 20.dp
    val sheetBottomPadding = 24.dp
}
