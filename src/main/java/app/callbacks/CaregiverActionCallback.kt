package app.callbacks

import androidx.compose.runtime.MutableState

/**
 * The add-profile chip's click as AddProfileButton builds it (kind 3): while adding is allowed
 * ([enabled]) the new profile's fields are emptied first; then [onClick] runs.
 */
class CaregiverActionCallback(
    private val onClick: () -> Unit,
    private val enabled: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val email: MutableState<String>,
    private val phone: MutableState<String>,
    private val notes: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (enabled.value) listOf(name, email, phone, notes).forEach { it.value = "" }
        onClick()
    }
}
