// Plain declarations under R8's short names for a work spec's state and output data that CallbackDispatcher's cases 12 and 14 write; on no job's path, no behaviour.
package o6

class i0_2

class i_2 {
    companion object {
        @JvmField
        val b: i_2 = i_2()
    }
}
