package app.theme

import app.ui.theme.DimenSet as Theme

/** The theme's sizes as the dp floats that compiled-form content passes to the shared buttons. */
object DimenSet {
    @JvmField val actionSize = Theme.actionButtonHeight.value
}
