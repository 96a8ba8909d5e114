// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package n0

/** A session state: c tells whether it is open. */
interface f2_2 {
    fun c(): Boolean
}

/** A deferrable surface. */
interface z0_2

/** A deferrable surface that was closed: g. */
class y0_2(val g: z0_2) : Exception()
