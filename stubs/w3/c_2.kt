// Plain declaration under R8's short name for a swipe state (its offset animation and visibility) that ResumableLambda's dismiss case names; on no job's path, no behaviour.
package w3

abstract class c_2 {
    abstract val e: Offset
    abstract val c: Visibility

    abstract class Offset {
        abstract val b: Float
        abstract fun b(value: Float)
    }

    abstract class Visibility {
        abstract val a: androidx.compose.runtime.MutableState<Boolean>
    }
}
