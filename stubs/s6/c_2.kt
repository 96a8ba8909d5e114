// Plain declaration under R8's short name for the state that CallbackDispatcher's case 2 forwards; on no job's path, no behaviour.
package s6

class c_2
