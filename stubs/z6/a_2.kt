// Plain declaration for a name that a merged suspend block, l1.d_2, names in its worker (else) case; on no job's path, no behaviour.
package z6

/** The stop of a worker, with its reason. */
class a_2(val reason: Int) : java.util.concurrent.CancellationException()
