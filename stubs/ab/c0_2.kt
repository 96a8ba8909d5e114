// Plain declaration for a name that a merged suspend block, l1.d_2, names in its channel (case 0) and worker (else) case; on no job's path, no behaviour.
package ab

/** A merged coroutine block of other cases, by its captured values. */
open class c0_2(vararg val captured: Any?)
