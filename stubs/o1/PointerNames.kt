// Plain declaration for a name that a merged suspend block, l1.d_2, names in its pointer input (case 2) case; on no job's path, no behaviour.
package o1

/** The drag state of a pointer scope. */
class r0_2(val scope: k3.e0_2)

/** A pointer-event block of other cases, by its captured values. */
open class w1_2(vararg val captured: Any?)
