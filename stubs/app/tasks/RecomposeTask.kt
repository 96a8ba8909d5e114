// Plain declaration for the recomposer's run block that SuspendBlock case 2 runs in a coroutine scope; on no job's path, no behaviour.
package app.tasks

import app.runtime.FrameClock
import app.runtime.RecomposeBlock
import kotlin.coroutines.Continuation

class RecomposeTask(val block: RecomposeBlock, val clock: FrameClock, val completion: Continuation<*>?, val kind: Int)
