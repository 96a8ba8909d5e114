// Plain declaration for a name that a merged suspend block, l1.d_2, names in its mutator (case 1) case; on no job's path, no behaviour.
package h0

object t_2 {
    /** Compares two priorities. */
    @JvmStatic
    fun a(first: Int, second: Int): Int = first.compareTo(second)
}
