// Plain declaration under R8's short name for a camera session holder that ResumableLambda's session case reads; on no job's path, no behaviour.
package f0

abstract class a_2 {
    abstract val d: Session?

    abstract class Session {
        abstract fun a(config: Any?): Any?
    }
}
