// Plain declaration for a name that a merged suspend block, l1.d_2, names in its mutator and recomposer (cases 1 and 3) case; on no job's path, no behaviour.
package f2

import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

/** The cancellation that a mutator hands the one it replaces. */
class t0_2(message: String, flags: Int) : CancellationException(message)

/** A recomposer: its coroutine context. */
abstract class u1_2 {
    abstract val a: CoroutineContext
}

/** A recomposer block of other cases, by its captured values. */
open class t1_2(vararg val captured: Any?)

/** The frame clock of [context]. */
fun d_2.D(context: CoroutineContext): CoroutineContext = context
