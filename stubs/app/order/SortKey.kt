// Stand-in under an invented name for the date order that app/camera2/KeyedComparator's kind 4 breaks ties on; hands on to Kotlin's natural order.
package app.order

object SortKey {
    val COMPARATOR: Comparator<Long> = naturalOrder()
}
