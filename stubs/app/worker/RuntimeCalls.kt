// Stand-in under an invented name for the Compose runtime's Updater.set and LaunchedEffect (androidx.compose.runtime) as compiled-form content calls them; hands on to them.
package app.worker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import kotlinx.coroutines.CoroutineScope

object RuntimeCalls {
    /** Updater.set: applies [value] to the current node with [block] while inserting or when it changed. */
    @JvmStatic
    fun <T, V> updateNode(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    /** LaunchedEffect(key) running [effect], a suspend lambda's compiled form (scope, continuation). */
    @JvmStatic
    fun launchedEffect(composer: Composer, key: Any?, effect: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val content: @Composable () -> Unit = { LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
