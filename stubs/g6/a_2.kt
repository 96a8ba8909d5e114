// Plain declaration under R8's short name for a database connection (w0 prepares a statement; g, j and T bind, j0 steps) that CallbackDispatcher's Room cases use; on no job's path, no behaviour.
package g6

interface a_2 {
    fun w0(sql: String): Statement

    interface Statement : AutoCloseable {
        fun g(index: Int, value: Int)
        fun j(index: Int, value: ByteArray?)
        fun T(index: Int, value: String)
        fun j0(): Boolean
    }
}
