// Plain declaration for the compiled composable that the restart lambda ToggleSwitchContent names on DataToolsScreens and that no file holds (a padded surface with a switch's two callbacks); a part of DataToolsScreens.kt's multifile class; nothing constructs that lambda: on no job's path, no behaviour.
@file:JvmName("DataToolsScreens")
@file:JvmMultifileClass

package app.caregiver.ui

import androidx.compose.runtime.Composer

fun PaddedSurface(enabled: Boolean, onChecked: () -> Any?, onUnchecked: () -> Any?, composer: Composer, changed: Int) {}
