// Plain declarations for the field labels and placeholders that ComposeSlotLambda 1/3 name and no file holds (none given); nothing constructs that lambda: on no job's path.
package app.caregiver.ui

import androidx.compose.runtime.Composable

object ModalFieldSlots {
    val upperFieldLabel: (@Composable () -> Unit)? = null
    val lowerFieldLabel: (@Composable () -> Unit)? = null
    val firstFieldLabel: (@Composable () -> Unit)? = null
    val firstFieldPlaceholder: (@Composable () -> Unit)? = null
    val secondFieldLabel: (@Composable () -> Unit)? = null
    val secondFieldPlaceholder: (@Composable () -> Unit)? = null
}
