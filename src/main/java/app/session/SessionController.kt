/*
 * Holds a mutable SessionState and the most recent a_2 request, and implements l4.b_2 by
 * forwarding a() and q() to the state's delegate.
 */
package app.session

import l0.a_2
import l0.m_2

class SessionController : l4.b_2 {

    var state: SessionState = SessionDefaults.state

    var pendingRequest: a_2? = null

    /**
     * Each call replaces pendingRequest. The cast to m_2 throws ClassCastException if the block is
     * not an m_2.
     */
    fun createRequest(block: (Any?) -> Any?): a_2 {
        val r = a_2(21, false)
        r.h = block as m_2
        pendingRequest = r
        return r
    }

    override fun a(): Float = state.delegate().a()

    override fun q(): Float = state.delegate().q()
}
