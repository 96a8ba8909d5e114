package app.ui.theme

import androidx.compose.ui.unit.dp

/** Sizes of the data screens' tiles. */
object Dimens {
    val tileMinHeight = 72.dp

    // The caregiver screen's cards and buttons.
    val CardCorner = 16.dp
    val LargeCorner = 20.dp
    val ButtonMinHeight = 56.dp
}
