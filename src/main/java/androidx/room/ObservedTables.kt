/*
 * Holds one of three unrelated shapes of state, chosen by constructor: a plain lock object with
 * two lists; per-table counts and flags under a ReentrantLock; or an editor over a d7.d_2 cache.
 * Each method casts the fields to the shape it expects. finish and getItem need the third
 * constructor, while addTables and removeTables need the second. Any other pairing throws
 * ClassCastException.
 */
package androidx.room

import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

class ObservedTables {

    val lock: Any
    var counts: Any
    var pending: Any
    var closed: Boolean

    constructor() {
        lock = Any()
        counts = ArrayList<Any?>()
        pending = ArrayList<Any?>()
        closed = true
    }

    constructor(tableCount: Int) {
        lock = ReentrantLock()
        counts = LongArray(tableCount)
        pending = BooleanArray(tableCount)
        closed = false
    }

    constructor(editBuilder: d7.d_2, lock: d7.a_2) {
        counts = editBuilder
        this.lock = lock
        pending = BooleanArray(2)
        closed = false
    }

    /**
     * Under the cache's monitor, this fails if the object is already closed. It commits through
     * d7.d_2.c only while this object is the entry's g. It then marks itself closed, so a second
     * call throws.
     */
    fun finish(discardEdits: Boolean) {
        val cache = counts as d7.d_2
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            if ((lock as d7.a_2).g == this) {
                d7.d_2.c(cache, this, discardEdits)
            }
            closed = true
        }
    }

    /**
     * Marks index in pending before returning the entry's d[index]. pending holds two slots, so
     * only index 0 or 1 is valid.
     */
    fun getItem(index: Int): ub.u_2 {
        val cache = counts as d7.d_2
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            (pending as BooleanArray)[index] = true
            val partition = (lock as d7.a_2).d[index] as ub.u_2
            val fileSystem = cache.v
            // Make sure the file exists before handing it out.
            if (!fileSystem.f(partition)) {
                o7.e_2.a(fileSystem.k(partition))
            }
            return partition
        }
    }


    /**
     * Returns true when any table's count rises from 0 to 1. For example, counts [0, 2] with ids
     * [0, 1] become [1, 3] and the call returns true. closed is also set to true when that
     * happens. A repeated id counts twice.
     */
    fun addTables(tableIds: IntArray): Boolean {
        var needSync = false

        (lock as ReentrantLock).run {
            lock()
            try {
                for (tableId in tableIds) {
                    if ((counts as LongArray)[tableId]++ == 0L) {
                        needSync = true
                        closed = true
                    }
                }
            } finally {
                unlock()
            }
        }
        return needSync
    }

    /**
     * Returns true and sets closed when any table's count falls from 1 to 0.
     */
    fun removeTables(tableIds: IntArray): Boolean {
        var needSync = false
        (lock as ReentrantLock).run {
            lock()
            try {
                for (tableId in tableIds) {
                    val prevCount = (counts as LongArray)[tableId]--
                    if (prevCount == 1L) {
                        needSync = true
                        closed = true
                    }
                }
            } finally {
                unlock()
            }
        }
        return needSync
    }
}
