// Plain declarations of the theme values that ChoiceOption, OptionalSlotContent and SectionContent name and no file holds (the option's label, selected and unselected colours; a slot's paddings; the card's corner), taken from the theme's palette and sizes; those contents have no caller: on no job's path.
package app.ui.theme

import androidx.compose.ui.unit.dp

val LabelColor = ColorPalette.textPrimary
val SelectedColor = ColorPalette.Card
val UnselectedColor = ColorPalette.neutralContainer

object AppDimens {
    val ScreenPadding = 20.dp
    val BottomBarPadding = 16.dp
    const val cardCornerRadius = DimenSet.cornerRadius
}
