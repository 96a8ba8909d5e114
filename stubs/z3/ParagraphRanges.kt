// Plain declarations under R8's short names for Compose's paragraph entry (its index, line and height ranges) and a text range's bounds, as ML Kit's internal RangeSearchUtil (vision/text/internal) reads them; on no job's path.
package z3

class o_2(@JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int, @JvmField val e: Int, @JvmField val f: Float, @JvmField val g: Float)

/** A range packed as start in the high and end in the low 32 bits; e its lower bound, d its upper. */
object g0_2 {
    @JvmStatic fun e(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())
    @JvmStatic fun d(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())
}
