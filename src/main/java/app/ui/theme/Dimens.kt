package app.ui.theme

/** The shared sizes (DimenSet) under the names the data screens' tiles and the caregiver screen's cards and buttons read. */
object Dimens {
    val tileMinHeight = DimenSet.tileMinHeight
    val CardCorner = DimenSet.cardCorner
    val LargeCorner = DimenSet.largeCorner
    val ButtonMinHeight = DimenSet.secondaryButtonHeight
}
