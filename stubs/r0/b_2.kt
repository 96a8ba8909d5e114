// Plain declaration under R8's short name for a camera device holder that ResumableLambda's session case reads; on no job's path, no behaviour.
package r0

abstract class b_2 {
    abstract val i: Any?
}
