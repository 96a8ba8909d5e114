// Plain declaration under R8's short name for the pointer-input scope that ResumableLambda's gesture cases and l1.d_2's pointer input case receive; on no job's path, no behaviour.
package k3

abstract class e0_2 {
    abstract suspend fun C0(block: Any?)
}
