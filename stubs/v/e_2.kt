// Plain declaration under R8's short name for a camera pipe's graph holder that ResumableLambda's camera shutdown case reads; on no job's path, no behaviour.
package v

abstract class e_2 {
    abstract val c: Any?
}
