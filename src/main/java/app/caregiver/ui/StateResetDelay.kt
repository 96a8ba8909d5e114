package app.caregiver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Clears a transient value after a delay. */
@Composable
fun <T> StateResetDelay(state: MutableState<T?>, delayMs: Long) {
    // Keying on the value restarts the timer whenever a new value arrives, so each value stays for
    // the full delay before clearing.
    LaunchedEffect(state.value, delayMs) {
        if (state.value != null) {
            delay(delayMs)
            state.value = null
        }
    }
}

/** Resets a raised flag to false after a delay. */
@Composable
fun FlagResetDelay(state: MutableState<Boolean>, delayMs: Long) {
    LaunchedEffect(state.value, delayMs) {
        if (state.value) {
            delay(delayMs)
            state.value = false
        }
    }
}
