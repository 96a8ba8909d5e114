// Plain declaration under R8's short name for the holder's value that DispatchRunnable's kind 3 reads; on no job's path, no behaviour.
package f1

class a_2
