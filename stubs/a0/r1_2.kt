// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package a0

/** An output configuration: its stream id a. */
class r1_2(val a: Int) {
    companion object {
        /** The stream id as text. */
        @JvmStatic
        fun a(streamId: Int): String = streamId.toString()
    }
}
