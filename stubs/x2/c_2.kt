// Stand-in under R8's short name for Compose's packed Offset (androidx.compose.ui.geometry: x's float bits high, y's low) as SlotSuspendLambda reads it: x, y, difference and distance; on no job's path.
package x2

object c_2 {
    @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun e(packed: Long): Float = Float.fromBits(packed.toInt())
    @JvmStatic fun g(first: Long, second: Long): Long {
        val x = d(first) - d(second)
        val y = e(first) - e(second)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
    @JvmStatic fun c(packed: Long): Float = kotlin.math.hypot(d(packed), e(packed))
}
