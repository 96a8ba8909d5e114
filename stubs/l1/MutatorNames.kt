// Plain declaration for a name that a merged suspend block, l1.d_2, names in its mutator (case 1) and channel (case 0) case; on no job's path, no behaviour.
package l1

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class b_2

/** A mutator mutex: the running mutator and the lock. */
class l0_2 {
    val a = AtomicReference<k0_2?>(null)
    val b = Mutex()
}

/** A running mutator: its job. */
class k0_2(val a: Job)
