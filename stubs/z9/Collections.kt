// Stand-in under an R8 short name for Kotlin's CollectionsKt.toList; hands on to it.
package z9

object o_2 {
    @JvmStatic
    fun m(items: Iterable<*>): List<*> = items.toList()
}
