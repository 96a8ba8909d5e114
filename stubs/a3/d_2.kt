// Plain declaration under R8's short name for the builder of ML Kit's internal error record (vision/text/internal ResultHolder); on no job's path, no behaviour.
package a3

class d_2 {
    @JvmField var h: Any? = null
}
