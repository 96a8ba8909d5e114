// Plain declaration under R8's short name for the outlined read-only copy of a map that CoroutineStateMachine's image load makes; on no job's path.
package app.ui

object p6_2 {
    @JvmStatic
    fun <K, V> b(map: Map<K, V>): Map<K, V> = map.toMap()
}
