/*
 * Base for single-statement writes: subclasses supply the SQL through c and bind a value through
 * a, and f prepares that SQL on a connection, binds the value and steps it once. The companion
 * wraps a callable in an observable query over named tables, checks a database name before
 * building h0_2, and runs raw SQL by stepping it with d1_2(0).
 */
package androidx.room

import android.content.Context
import app.camera.ObservableQuery
import app.camera.SwitchFunction
import flows.QueryFlows
import sqlite.SqlConnection
import sqlite.SqlStatement
import text.StringUtils
import java.io.IOException
import java.util.concurrent.Callable

abstract class f_2 {

    companion object {
        @JvmField
        val a: SwitchFunction = SwitchFunction(8)

        @JvmStatic
        fun b(db: p0_2, tableNames: Array<out String>, callable: Callable<*>): ObservableQuery = QueryFlows.create(db, tableNames, a_2(0, callable))

        @JvmStatic
        fun d(context: Context, klass: Class<*>, name: String?): h0_2 {
            // Blank names and the reserved ':memory:' name are both rejected with
            // IllegalArgumentException before any builder is created.
            if (StringUtils.isBlank(name)) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            if (name == ":memory:") {
                throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return h0_2(context, klass, name)
        }

        @JvmStatic
        suspend fun e(c0_: c0_2, sql: String) {
            c0_.b(sql, d1_2(0))
        }
    }

    @Throws(IOException::class)
    abstract fun a(statement: SqlStatement, value: Any)

    abstract fun c(): String

    @Throws(IOException::class)
    open fun f(connection: SqlConnection, value: Any?) {
        // A null value writes nothing, and use closes the prepared statement even when binding or
        // stepping throws.
        if (value == null) return
        connection.prepare(c()).use { statement ->
            a(statement, value)
            statement.step()
        }
    }
}
