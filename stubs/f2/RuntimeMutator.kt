// Plain declarations under R8's short names for a mutator's cancellation, the recomposer (its context and state flow) and a recomposer block, as l1.d_2's mutator and recomposer cases and ResumableLambda's cases name them; on no job's path, no behaviour.
package f2

import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

/** The cancellation that a mutator hands the one it replaces. */
class t0_2(message: String, flags: Int) : CancellationException(message)

/** A recomposer: its coroutine context and its state flow (ResumableLambda's cases read r). */
abstract class u1_2 {
    abstract val a: CoroutineContext
    abstract val r: kotlinx.coroutines.flow.Flow<Any?>
}

/** A recomposer block of other cases, by its captured values. */
open class t1_2(vararg val captured: Any?)

/** The frame clock of [context]. */
fun d_2.D(context: CoroutineContext): CoroutineContext = context
