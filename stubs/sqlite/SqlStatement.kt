// Stand-in under an invented name for androidx.sqlite's newer SQLiteStatement, which the served sqlite 2.4 lacks; on no job's path.
package sqlite

interface SqlStatement : AutoCloseable {
    fun step(): Boolean

    fun getLong(index: Int): Long

    override fun close() {}
}
