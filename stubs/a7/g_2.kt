// Plain declaration for a name that a merged suspend block, l1.d_2, names in its recomposer (case 3) case; on no job's path, no behaviour.
package a7

/** A recomposer run block of other cases, by its captured values. */
open class g_2(vararg val captured: Any?)
