// Plain declarations under R8's short names for the Room and WorkManager pieces that f0_2, StatefulArrayContinuation, f_2 and MultiStepSuspendLambda name (a database callback or query source, a step kind, a transaction dispatcher with its two step calls, a connection with its transaction kinds, the database and its builder, Room 2.7's tracker sync); on no job's path, no behaviour.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

open class a_2(@JvmField val kind: Int = 0, @JvmField val target: Any? = null) {
    open fun c(db: SupportSQLiteDatabase) {}
    open fun c(input: Any?): Any? = throw UnsupportedOperationException("no camera")
}

enum class y_2

interface c0_2 {
    suspend fun b(sql: String, step: d1_2)
}

interface c1_2 : c0_2 {
    fun c(): Boolean
    suspend fun a(kind: b1_2, step: m0_2)
}

enum class b1_2 { IMMEDIATE }

class m0_2(@JvmField val checkpoint: Boolean, @JvmField val tables: Array<String>, @JvmField val completion: Any?)

abstract class p0_2

class h0_2(@JvmField val context: android.content.Context, @JvmField val klass: Class<*>, @JvmField val name: String?)

/** Room 2.7's tracker sync before a clear, which the served 2.6.1 lacks. */
fun InvalidationTracker.a() {}

abstract class n1_2 {
    companion object {
        fun c(dispatcher: n1_2, scope: c1_2, index: Int) {}
        fun d(dispatcher: n1_2, scope: c1_2, index: Int) {}
        fun b(dispatcher: n1_2) {}
    }
}
