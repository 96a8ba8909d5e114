// Stand-in under R8's short names for the served Compose runtime (androidx.compose.runtime): MutableState's value read in its Java getter form; hands on to it.
package f2

import androidx.compose.runtime.State

fun <T> State<T>.getValue(): T = value
