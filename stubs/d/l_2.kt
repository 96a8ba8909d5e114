// Plain declaration under R8's short name for the listener that DispatchRunnable's kind 6 registers; on no job's path, no behaviour.
package d

class l_2
