// Plain declaration for a name that a merged suspend block, l1.d_2, names in its camera surface (case 6) case; on no job's path, no behaviour.
package f9

object de {
    /** Whether [tag] logs at [priority]. */
    @JvmStatic
    fun c(priority: Int, tag: String): Boolean = android.util.Log.isLoggable(tag, priority)
}
