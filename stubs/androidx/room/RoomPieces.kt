// Plain declarations under R8's short names for the Room and WorkManager pieces that f0_2 and StatefulArrayContinuation name (a database callback, a step kind, a transaction dispatcher with its two step calls, a coroutine scope); on no job's path, no behaviour.
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

interface a_2 {
    fun c(db: SupportSQLiteDatabase)
}

enum class y_2

interface c1_2

abstract class n1_2 {
    companion object {
        fun c(dispatcher: n1_2, scope: c1_2, index: Int) {}
        fun d(dispatcher: n1_2, scope: c1_2, index: Int) {}
    }
}
