// Stand-in under an invented name for Kotlin's collection size helper (a collection's size, else the default) that app/camera2/CallbackAdapter names; on no job's path.
package app.collections

object CollectionUtil {
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
