// Plain declarations under R8's short name for the pointer-input gesture steps that ResumableLambda's gesture case and SlotSuspendLambda call (the first press held); on no job's path, no behaviour.
package o1

object y1_2 {
    @JvmStatic
    suspend fun d(scope: k3.e0_2, block: u1.o_2) {}

    @JvmStatic
    suspend fun b(scope: k3.d0_2, requireUnconsumed: Boolean, pass: k3.i_2): Press = throw UnsupportedOperationException("no pointer input")

    abstract class Press {
        abstract val i: Int
        abstract val c: Long
        abstract val a: Long
        abstract val b: Long
    }
}
