// Stand-in under invented names for the Compose runtime (androidx.compose.runtime) as compiled-form callers name it: type aliases, and extensions for the member forms they call; hands on to it.
package app.worker

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.vector.ImageVector

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias BooleanState = androidx.compose.runtime.MutableState<Boolean>
typealias o2_2 = androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography>

fun Composer.skipping(): Boolean = skipping
fun Composer.isSkipping(): Boolean = skipping

/** Ends a replace group (false) or a node (true). */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.startNode() = startReusableNode()

/** SnapshotStateKt's state factories and Updater.set, as compiled-form callers call them. */
object ComposeNodeSetter {
    @JvmStatic
    fun <V> set(composer: Composer, value: V, block: Function2<Any?, V, Unit>) = app.compose.NodeUpdater.set(composer, value, block)

    @JvmStatic
    fun <V> applyValue(composer: Composer, value: V, block: Function2<Any?, V, Unit>) = app.compose.NodeUpdater.set(composer, value, block)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = androidx.compose.runtime.mutableStateOf(value, policy)

    @JvmStatic
    fun mutableIntStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
}

object ComposerEmpty {
    @JvmField val marker: Any = Composer.Empty
}

object ComposeEmpty {
    @JvmStatic
    val structuralPolicy: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}

/** R8 outlines of compiled-form code: a string read inside its own replace group, a concatenation, and the node's key-hash update. */
object ComposeNodeUpdater {
    @JvmStatic
    fun stringResourceInGroup(composer: Composer, key: Int, id: Int, same: Composer, node: Boolean): String {
        composer.startReplaceGroup(key)
        val text = app.ui.StringResources.get(composer, id)
        composer.end(node)
        return text
    }

    /** A string concatenation. */
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")

    @JvmStatic
    fun updateKeyHash(remembered: Int, composer: Composer, hash: Int, setter: Function2<Any?, Int, Unit>) =
        app.common.CompositionHelpers.applyKeyHash(remembered, composer, hash, setter)
}

object AppIcons {
    @JvmStatic
    fun share(): ImageVector = Icons.Filled.Share
}

fun Composer.defaultsInvalid(): Boolean = defaultsInvalid

/** ScopeUpdateScope.updateScope as compiled-form callers write it: a property set to the restart block. */
var ScopeUpdateScope.updateBlock: Function2<*, *, *>
    get() = throw UnsupportedOperationException("write-only")
    set(block) {
        @Suppress("UNCHECKED_CAST")
        updateScope(block as (Composer, Int) -> Unit)
    }
