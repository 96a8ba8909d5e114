// Plain declaration under R8's short name for the pointer-input drag steps that SlotSuspendLambda calls (a deferred state, its check, and its two hand-ons); on no job's path, no behaviour.
package vision.text.internal

object d1_2 {
    abstract class State {
        abstract val c: Int
        abstract val a: List<k3.t_2>
    }

    @JvmStatic fun a(scope: k3.d0_2): State = throw UnsupportedOperationException("no pointer input")
    @JvmStatic fun d(state: State): Boolean = false
    @JvmStatic suspend fun b(scope: k3.d0_2, updater: y1.e0_2, spec: c0.c_2, state: State) {}
    @JvmStatic suspend fun c(scope: k3.d0_2, scheduler: ui.x0_2, state: State) {}
}
