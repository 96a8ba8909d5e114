// Plain declaration under R8's short name for the task body that CallbackDispatcher's cases 5 and 6 build; on no job's path, no behaviour.
package l1

import android.content.Context

class g0_2 {
    constructor(scope: f2.i0_2, task: androidx.compose.runtime.MutableState<*>, context: Context)
    constructor(task: androidx.compose.runtime.MutableState<*>, kind: Int, container: p7.d_2)
}
