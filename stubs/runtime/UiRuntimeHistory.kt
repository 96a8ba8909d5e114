// Stand-in under invented names for the Compose runtime (androidx.compose.runtime) as ScreenContentLambda names it: type aliases, extensions for its member names, Updater.set and Composer.Empty; hands on to it.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState

typealias UiComposer = Composer
typealias UiComposerImpl = Composer
typealias ValueState = MutableState<Any?>

fun Composer.isSkipping(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
val Composer.groupKeyHash: Int get() = compoundKeyHash
fun Composer.localMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.startNode() = startReusableNode()
fun Composer.reuseNode() = useNode()
fun Composer.storedValue(): Any? = rememberedValue()
fun Composer.updateStoredValue(value: Any?) = updateRememberedValue(value)
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/** Ends a replace group (false) or a node (true). */
fun Composer.endGroup(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun <T> Composer.readLocal(local: CompositionLocal<T>): T = consume(local)

object NodeUpdater {
    fun <V> set(composer: Composer, value: V, block: Function2<Any?, V, Unit>) = f2.d_2.P(composer, value, block)
}

object ComposerSentinels {
    @JvmField val EMPTY: Any = Composer.Empty
}
