// Under R8's short name for outlined steps: the one that ML Kit's internal log encoders (vision/text/internal) take from a tag map to a field descriptor's properties (a plain declaration, on no job's path), and the Compose composer's group step (androidx.compose.runtime) that compiled-form content outlines; hands on to the composer.
package a0

object j {
    /** Ends the open replace group (a node when [node]), starts the replace group [key] and answers its remembered value. */
    @JvmStatic
    fun g(composer: androidx.compose.runtime.Composer, node: Boolean, key: Int): Any? {
        if (node) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun t(map: java.util.HashMap<*, *>?): Map<*, *>? = map
}
