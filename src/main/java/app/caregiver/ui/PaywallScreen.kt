package app.caregiver.ui

import androidx.compose.runtime.MutableState

/** Writes a flag through its state holder, as the paywall's and caregiver's actions call it. */
fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
