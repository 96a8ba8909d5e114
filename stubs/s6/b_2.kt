// Plain declaration under R8's short name for the network state that ResumableLambda's connectivity case sends; on no job's path, no behaviour.
package s6

class b_2(@JvmField val kind: Int)
