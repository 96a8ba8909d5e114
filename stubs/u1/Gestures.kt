// Plain declarations under R8's short names for the gesture handlers and their owner that ResumableLambda's gesture cases name; on no job's path, no behaviour.
package u1

class o_2(@JvmField val target: y1.f0_2, @JvmField val kind: Int)

abstract class q0_2

abstract class x0_2
