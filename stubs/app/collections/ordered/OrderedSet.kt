// Plain declarations for an ordered persistent set, its links and their map (kotlinx.collections.immutable's, not served here) that SuspendBlock case 2 names; on no job's path, no behaviour.
package app.collections.ordered

interface LinkMap {
    fun containsKey(key: Any?): Boolean
    operator fun get(key: Any?): Any?
    fun put(key: Any?, value: Any?): LinkMap
}

class ElementLinks(val previous: Any?, val next: Any?)

class OrderedSet(val first: Any?, val last: Any?, val links: LinkMap) {
    fun isEmpty(): Boolean = first == null
}
