// Plain declaration under R8's short name for the pending runnable that CallbackDispatcher's last case removes; on no job's path, no behaviour.
package s0

interface e_2 : Runnable
