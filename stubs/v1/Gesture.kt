// Plain declarations under R8's short names for a gesture block and its state that ResumableLambda's gesture case names; on no job's path, no behaviour.
package v1

class a_2(@JvmField val state: b_2, @JvmField val completion: Any?)

abstract class b_2
