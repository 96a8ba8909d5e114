// Plain declaration for a name that a merged suspend block, l1.d_2, names in its worker (else) case; on no job's path, no behaviour.
package w6

/** A work task. */
class v_2
