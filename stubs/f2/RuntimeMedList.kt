// Stand-in under R8's short names for the served Compose runtime (androidx.compose.runtime): MutableState's value read in its Java getter form, MutableIntState's intValue, and changed(Boolean) / changed(Int); hands on to it.
package f2

import androidx.compose.runtime.State

fun <T> State<T>.getValue(): T = value

fun androidx.compose.runtime.MutableIntState.g(): Int = intValue
fun androidx.compose.runtime.Composer.g(value: Boolean): Boolean = changed(value)
fun androidx.compose.runtime.Composer.d(value: Int): Boolean = changed(value)
