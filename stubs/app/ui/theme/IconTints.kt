// Plain declarations for the icon tints that FlowRowTextContent reads from the theme's ColorPalette: the accent when selected, the secondary text colour when not.
package app.ui.theme

val ColorPalette.selectedTint get() = accent
val ColorPalette.unselectedTint get() = textSecondary
