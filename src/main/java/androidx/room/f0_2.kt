/*
 * Runs one database action per instance, chosen by which constructor built it. The a_2 form hands
 * the database to that object's c, while the clock form deletes old finished rows from workspec
 * inside a transaction.
 */
package androidx.room

import app.jobs.TimeConstants
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import androidx.work.Clock as TimeSource

class f0_2 {
    @JvmField
    val a: Int

    @JvmField
    val b: Any

    constructor(b: TimeSource) {
        a = 1
        this.b = b
    }

    constructor(b: a_2) {
        a = 0
        this.b = b
    }

    fun a(db: SqlDatabase) {
        when (a) {
            0 -> (b as a_2).c(db)
            else -> {
                // Removes finished work specs past their retention period that no unfinished work depends on
                db.beginTransaction()
                try {
                    // A row qualifies only when last_enqueue_time plus minimum_retention_duration
                    // is earlier than one day before the clock's current time.
                    val cutoff = (b as TimeSource).currentTimeMillis() - TimeConstants.ONE_DAY_MILLIS
                    db.execSQL(
                        "DELETE FROM workspec WHERE state IN (2, 3, 5) AND " +
                            "(last_enqueue_time + minimum_retention_duration) < $cutoff AND " +
                            "(SELECT COUNT(*)=0 FROM dependency WHERE " +
                            "    prerequisite_id=id AND " +
                            "    work_spec_id NOT IN " +
                            "        (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"
                    )
                    // Marking success before endTransaction commits the delete; if execSQL throws,
                    // this call is skipped and the finally block rolls the transaction back.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
