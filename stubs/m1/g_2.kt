// Plain declaration under R8's short name for a pointer-event block that ResumableLambda's last gesture case hands on; on no job's path, no behaviour.
package m1

class g_2(@JvmField val block: Function1<Any?, Any?>, @JvmField val completion: Any?, @JvmField val kind: Int)
