// Plain declarations under invented names for the camera pipe's tracker that androidx/room/o0_2's case 3 observes (flowOf, then observe with the tables and a flag, its result a Deferred) and the delay its case 2 waits (no value given: 0); on no job's path, no behaviour.
package app.page

interface InvalidationTracker {
    fun flowOf(): TrackerFlow
}

interface TrackerFlow {
    fun observe(tables: Collection<*>, flag: Boolean): Any?
}

object DelayConstants {
    const val delayMillis: Long = 0L
}
