// Plain declaration under R8's short name for the state check that DispatchRunnable's kinds 13 to 15 make; on no job's path, no behaviour.
package f9

object eb_2 {
    @JvmStatic
    fun e(message: String, condition: Boolean) {}
}
