// Plain declaration under R8's short name for the key source (a) that DispatchRunnable's kind 3 reads; on no job's path, no behaviour.
package j0

class c_2(@JvmField val a: Collection<Any?>)
