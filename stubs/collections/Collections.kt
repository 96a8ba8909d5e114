// Stand-ins under invented names for Kotlin collection helpers: finishing a built set, joining an array.
package collections

import functions.UnaryFunction

object SetSupport {
    fun <E> build(set: MutableSet<E>): Set<E> = set
}

object ArrayStrings {
    /** The array as "[a, b]", each element through [transform]; [mask] is the compiled call's default mask. */
    @Suppress("UNUSED_PARAMETER")
    fun joinToString(array: Array<*>, transform: UnaryFunction, mask: Int): String =
        array.joinToString(prefix = "[", postfix = "]") { transform.apply(it).toString() }
}
