// Plain declaration under R8's short name for the session that DispatchRunnable's kind 7 closes (b); on no job's path, no behaviour.
package f0

interface g_2 {
    fun b()
}
