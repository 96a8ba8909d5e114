// Plain declaration under R8's short name for the changed-rows count that CallbackDispatcher's case 12 reads; on no job's path, no behaviour.
package f9

object vc {
    @JvmStatic
    fun a(connection: g6.a_2): Int = 0
}
