// Plain declarations under R8's short names for a frame step and the frame clock read from a coroutine context, as ResumableLambda's cases name them (the recomposer itself, u1_2, is in RuntimeMutator.kt); on no job's path, no behaviour.
package f2

import kotlinx.coroutines.flow.Flow

class w0_2(@JvmField val kind: Int, @JvmField val target: Any?)

abstract class FrameClock {
    abstract suspend fun w(step: w0_2): Any?
}
