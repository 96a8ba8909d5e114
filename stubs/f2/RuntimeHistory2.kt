// Stand-in under R8's short names for the Compose runtime calls of the history screen (androidx.compose.runtime): structuralEqualityPolicy, mutableStateOf, LaunchedEffect, updateChangedFlags, the restart group and its update scope; hands on to it.
package f2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.CoroutineScope

object u0_2 {
    @JvmField val l: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

fun <T> d_2.I(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

/** LaunchedEffect(key1, key2, block): [block] is a suspend lambda's compiled form, (scope, continuation). */
fun d_2.f(key1: Any?, key2: Any?, block: (Any?, Any?) -> Any?, composer: Composer) {
    @Suppress("UNCHECKED_CAST")
    val effect: @Composable () -> Unit = { LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit) }
    @Suppress("UNCHECKED_CAST")
    (effect as (Composer, Int) -> Unit)(composer, 0)
}

/** updateChangedFlags: the change bits a restart hands on. */
fun d_2.T(flags: Int): Int = RestartFlags.update(flags)

fun Composer.S(key: Int): Composer = startRestartGroup(key)
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()

/** ScopeUpdateScope.updateScope as the history screen writes it: a property set to the restart block. */
var ScopeUpdateScope.d: Function2<*, *, *>
    get() = throw UnsupportedOperationException("write-only")
    set(block) {
        @Suppress("UNCHECKED_CAST")
        updateScope(block as (Composer, Int) -> Unit)
    }
