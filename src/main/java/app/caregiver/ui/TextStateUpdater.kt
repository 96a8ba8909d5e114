/*
 * Acts as a (String) -> Unit callback that stores each received string into the target
 * MutableState; every mode value stores it the same way.
 */
package app.caregiver.ui

import androidx.compose.runtime.MutableState

public class TextStateUpdater(
    private val mode: Int,
    private val target: MutableState<in String>,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        when (mode) {
            0 -> target.value = value
            else -> target.value = value
        }
    }
}
