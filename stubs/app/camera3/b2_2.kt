// Plain declaration under an invented name for the camera source that CallbackDispatcher's case 4 merges (p); on no job's path, no behaviour.
package app.camera3

interface b2_2 {
    fun p(params: n0.b0_2, first: Any?, second: Any?): n0.u2_2
}
