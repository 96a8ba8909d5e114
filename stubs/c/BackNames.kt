// Plain declarations under R8's short names for a back dispatcher and the activity's accessor that registers it (DispatchRunnable's kind 1); on no job's path, no behaviour.
package c

class g0_2

object p_2 {
    @JvmStatic
    fun `_access$addObserverForBackInvoker`(activity: androidx.fragment.app.v_2, dispatcher: g0_2) {}
}
