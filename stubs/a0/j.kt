// Plain declaration under R8's short name for the outlined step that ML Kit's internal log encoders (vision/text/internal) take from a tag map to a field descriptor's properties; on no job's path, no behaviour.
package a0

object j {
    @JvmStatic
    fun t(map: java.util.HashMap<*, *>?): Map<*, *>? = map
}
