// Plain declarations under R8's short names for the state callback that CallbackDispatcher's case 2 forwards a state to (k); on no job's path, no behaviour.
package za

interface v_2

interface u_2 {
    fun k(state: s6.c_2)
}
