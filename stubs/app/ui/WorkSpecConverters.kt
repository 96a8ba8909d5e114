// Plain declarations under R8's short names for the work spec converters (state to int, data to bytes) that CallbackDispatcher's cases 12 and 14 bind; on no job's path, no behaviour.
package app.ui

object y9_2 {
    @JvmStatic
    fun i(state: o6.i0_2): Int = 0
}

object j6_2 {
    @JvmStatic
    fun c(data: o6.i_2): ByteArray? = null
}
