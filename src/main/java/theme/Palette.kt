package theme

import app.ui.theme.ColorPalette as Theme

/** The theme's colours under the names ScreenContentLambda and QuameRexContent read, as the packed longs they pass on. */
object Palette {
    @JvmField val primary = Theme.accent.value.toLong()
    @JvmField val success = Theme.confirm.value.toLong()
    @JvmField val warning = Theme.warning.value.toLong()
    @JvmField val danger = Theme.danger.value.toLong()
    @JvmField val text = Theme.textPrimary.value.toLong()
    @JvmField val muted = Theme.textSecondary.value.toLong()
    @JvmField val chip = Theme.neutralContainer.value.toLong()
    @JvmField val errorColor = danger
    @JvmField val dangerColor = danger
    @JvmField val accentColor = primary
    @JvmField val syncButtonColor = primary
    @JvmField val proButtonColor = Theme.warning.value.toLong()
    @JvmField val sectionTitleColor = Theme.primary.value.toLong()
    @JvmField val bodyTextColor = muted
    @JvmField val toggleButtonColor = Theme.buttonContainer.value.toLong()
    @JvmField val toggleBorderColor = Theme.accent.value.toLong()
}

/** The update modal's buttons: download and install, and the install permission. */
val DownloadButtonColor = Theme.confirm
val PermissionButtonColor = Theme.warning
