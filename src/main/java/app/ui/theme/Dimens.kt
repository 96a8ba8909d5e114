package app.ui.theme

import androidx.compose.ui.unit.dp

/** Sizes of the data screens' tiles. */
object Dimens {
    val tileMinHeight = 72.dp
}
