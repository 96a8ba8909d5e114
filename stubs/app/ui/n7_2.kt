// Plain declaration for a name that a merged suspend block, l1.d_2, names in its worker (else) case; on no job's path, no behaviour.
package app.ui

import java.util.concurrent.Future

object n7_2 {
    /** Awaits a work future. */
    @JvmStatic
    fun a(future: Future<*>): Any? = future.get()
}
