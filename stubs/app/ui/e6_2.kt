// Plain declaration for a name that a merged suspend block, l1.d_2, names in its pointer input (case 2) case; on no job's path, no behaviour.
package app.ui

object e6_2 {
    /** Runs a pointer-event block on a scope. */
    @JvmStatic
    fun b(scope: Any?, block: Any?): Any? = null
}
