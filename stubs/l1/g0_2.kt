// Plain declaration under R8's short name for the task body that CallbackDispatcher's cases 5 and 6 build; on no job's path, no behaviour.
package l1

import android.content.Context

class g0_2 {
    constructor(scope: f2.i0_2, task: app.worker.a1_2<*>, context: Context)
    constructor(task: app.worker.a1_2<*>, kind: Int, container: p7.d_2)
}
