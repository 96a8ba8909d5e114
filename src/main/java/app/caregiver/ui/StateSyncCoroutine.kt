/*
 * Runs one of three state-sync steps chosen by mode, reading inputs from untyped fields that each
 * branch casts to the types it expects. A mode outside 0 to 2 matches no branch and does nothing.
 */
package app.caregiver.ui

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

private class StateSyncCoroutine(
    private val mode: Int,
    private val source: Any?,
    private val values: Any?,
    private val items: Any?,
    private val controller: Any?,
) {
    suspend fun run(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val imports = source as MutableState<Boolean>
                val files = values as MutableState<List<Any>>
                val result = items as MutableState<List<Any>>
                val tab = controller as MutableIntState
                // Switches to tab 1 only when imports is false, files has entries and result is
                // empty. For example, false, [a] and [] select tab 1, while a non-empty result
                // leaves the tab unchanged.
                if (!imports.value && files.value.isNotEmpty() && result.value.isEmpty()) {
                    tab.intValue = 1
                }
            }
            1 -> {
                val pointerScope = values as k3.e0_2
                val observer = items as u1.x0_2
                val state = controller as y1.f0_2
                // Both gesture handlers start immediately in the caller's frame
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = u1.d0_2(pointerScope, observer, null, 0) as suspend CoroutineScope.() -> Unit
                )
                // Each UNDISPATCHED launch returns at its first suspension, so run does not wait
                // for either handler to finish.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = r3.y2_2(pointerScope, state, null, 7) as suspend CoroutineScope.() -> Unit
                )
            }
            2 -> {
                val transition = source as Transition<NavBackStackEntry>
                val zIndices = values as MutableMap<String, Float>
                val visibleEntries = items as State<List<NavBackStackEntry>>
                val composeNavigator = controller as ComposeNavigator
                // Acts only once the transition has settled; while it is still animating, nothing
                // changes.
                if (transition.currentState == transition.targetState) {
                    visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
                    // filter builds a copy, so removing from zIndices during the iteration cannot
                    // fail. With keys A and B and target B, only the entry for B stays.
                    zIndices.filter { it.key != transition.targetState.id }.forEach { zIndices.remove(it.key) }
                }
            }
        }
    }
}
