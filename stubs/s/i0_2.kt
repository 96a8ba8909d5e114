// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package s

/** The owner of a camera session: its state, and the report of a failed surface. */
abstract class i0_2 {
    abstract val e: kotlinx.coroutines.flow.StateFlow<*>

    abstract fun a(failed: n0.z0_2)
}
