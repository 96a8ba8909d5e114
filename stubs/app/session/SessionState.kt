// Plain declarations for the session state and its defaults that SessionController reads; on no job's path, no behaviour.
package app.session

interface SessionState {
    fun delegate(): l4.b_2
}

object SessionDefaults {
    lateinit var state: SessionState
}
