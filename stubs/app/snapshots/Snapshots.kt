// Plain declarations for Compose's global snapshot state (androidx.compose.runtime.snapshots, internal there) that SuspendBlock case 2 advances and whose apply observers it adds to; on no job's path, no behaviour.
package app.snapshots

object SnapshotCallbacks {
    val EMPTY: Any? = null
}

object Snapshots {
    val lock = Any()
    var applyObservers: List<Any?> = emptyList()
    fun advanceGlobalSnapshot(callback: Any?) {}
}
