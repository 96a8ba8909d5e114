// Stand-in under an invented name for the Compose runtime's Updater.set (androidx.compose.runtime.Updater), as compiled-form layouts call it; hands on to the composer.
package app.compose

import androidx.compose.runtime.Composer

object NodeUpdater {
    /** Applies [value] to the current node while inserting or when it changed: f2.d_2.P, the same join under R8's name. */
    @JvmStatic
    fun <V> set(composer: Composer, value: V, block: Function2<Any?, V, Unit>) = f2.d_2.P(composer, value, block)
}
