// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package e0

/** A camera graph: o sets a stream's surface. */
interface b_2 {
    fun o(streamId: Int, surface: android.view.Surface?)
}
