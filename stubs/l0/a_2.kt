// Plain declarations under R8's short names for the request that SessionController creates (a kind, a flag and its block) and the Kotlin lambda type (kotlin.jvm.internal.Lambda) the block is cast to; on no job's path, no behaviour.
package l0

typealias m_2 = kotlin.jvm.internal.Lambda<*>

class a_2(val kind: Int, val flag: Boolean) {
    var h: m_2? = null
}
