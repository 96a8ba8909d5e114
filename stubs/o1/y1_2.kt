// Plain declaration under R8's short name for a pointer-input gesture step that ResumableLambda's gesture case calls; on no job's path, no behaviour.
package o1

object y1_2 {
    @JvmStatic
    suspend fun d(scope: k3.e0_2, block: u1.o_2) {}
}
