// Plain declaration for a name that a merged suspend block, l1.d_2, names in its worker (else) case; on no job's path, no behaviour.
package s6

/** A work spec. */
class h_2
