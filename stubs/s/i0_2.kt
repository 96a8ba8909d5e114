// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package s

/** The owner of a camera session: its state, and the report of a failed surface. */
abstract class i0_2 {
    abstract val e: kotlinx.coroutines.flow.StateFlow<*>

    abstract fun a(failed: n0.z0_2)

    /** The valid session config's state, that app/camera/BackgroundTask's case 13 reads. */
    abstract val f: kotlinx.coroutines.flow.StateFlow<*>

    companion object {
        /** The session builder over a set of use cases that app/camera/BackgroundTask's case 13 makes. */
        operator fun invoke(useCases: Collection<*>, flag: Boolean): i0_2 = throw UnsupportedOperationException("no camera")
    }
}
