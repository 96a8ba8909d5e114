// Plain declaration for a name that a merged suspend block, l1.d_2, names in its recomposer (case 3) case; on no job's path, no behaviour.
package r3

/** The holder of the duration scale: g takes it with h. */
abstract class w1_2 {
    abstract val g: ScaleSetter

    interface ScaleSetter {
        fun h(scale: Float)
    }
}
