// Stand-in under an invented name for androidx.sqlite's newer SQLiteConnection, which the served sqlite 2.4 lacks; on no job's path.
package sqlite

interface SqlConnection {
    fun prepare(sql: String): SqlStatement
}
