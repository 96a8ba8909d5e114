// Plain declaration for a name that a merged suspend block, l1.d_2, names in its pointer input (case 2) case; on no job's path, no behaviour.
package k3

/** A pointer input scope. */
interface e0_2
