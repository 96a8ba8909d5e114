// Plain declaration under R8's short name for the holder of a live state (h) that DispatchRunnable's kind 23 reads; on no job's path, no behaviour.
package a3

class b_2(@JvmField val h: Any?)
