// Plain declaration under R8's short name for the request that DispatchRunnable's kind 25 hands a processor's listeners; on no job's path, no behaviour.
package w6

class n_2
