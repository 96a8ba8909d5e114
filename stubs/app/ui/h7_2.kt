// Plain declaration under R8's short name for the thread check that DispatchRunnable's processing kinds make; on no job's path, no behaviour.
package app.ui

object h7_2 {
    @JvmStatic
    fun a() {}
}
