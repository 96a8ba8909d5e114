// Stand-in under R8's short names for the served Compose runtime (androidx.compose.runtime): type aliases, and extensions for the short member names; hands on to it.
@file:OptIn(InternalComposeApi::class)

package f2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

typealias m_2 = Composer
typealias q_2 = Composer

fun Composer.x(): Boolean = skipping
fun Composer.L() = skipToGroupEnd()
fun Composer.Q(key: Int) = startReplaceGroup(key)

/** Ends a replace group (false) or a node (true). */
fun Composer.p(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.G(): Any? = rememberedValue()
fun Composer.a0(value: Any?) = updateRememberedValue(value)
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.U() = startReusableNode()
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.d0() = useNode()
val Composer.P: Int get() = compoundKeyHash
val Composer.O: Boolean get() = inserting

/** Composer.Empty, what rememberedValue() answers for an empty slot. */
object l_2 {
    @JvmField val a: Any = Composer.Empty
}

object d_2 {
    /** Updater.set: applies [value] to the current node while inserting or when it changed. */
    @JvmStatic
    fun <V> P(composer: Composer, value: V, block: Function2<Any?, V, Unit>) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** The frame clock of a coroutine context, as ResumableLambda 11 reads it; no behaviour. */
    @JvmStatic
    fun D(context: kotlin.coroutines.CoroutineContext): FrameClock = throw UnsupportedOperationException("no frame clock")
}
