// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package app.page

import android.view.Surface

/** The surfaces of a camera graph: the lock e, the surface map h, the stream table c. */
abstract class u2_2 {
    abstract val e: Any
    abstract var h: Map<Surface, n0.z0_2>
    abstract val c: StreamTable

    interface StreamTable {
        fun a(streamId: Int, surface: n0.z0_2, graph: e0.b_2)
    }

    companion object {
        /** The surfaces of [surfaces], waited for at most [timeoutMillis]. */
        @JvmStatic
        fun a(manager: u2_2, surfaces: List<n0.z0_2>, timeoutMillis: Long): List<Surface?> = emptyList()

        /** Tells the manager that its surfaces are set. */
        @JvmStatic
        fun b(manager: u2_2) {
        }
    }
}
