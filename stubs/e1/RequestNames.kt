// Plain declarations under R8's short names for the camera's request holders that DispatchRunnable's kinds 4 and 5 name; on no job's path, no behaviour.
package e1

/** A holder of a request sink r (d takes a request). */
class l_2(@JvmField val r: Sink) {
    interface Sink {
        fun d(request: app.camera3.z1)
    }
}

/** A node: its current request h, its g, and its pending step l. */
class z_2 {
    @JvmField var h: app.camera3.z1? = null
    @JvmField var g: Any? = null
    @JvmField var l: Pending? = null

    interface Pending {
        fun a()
    }
}
