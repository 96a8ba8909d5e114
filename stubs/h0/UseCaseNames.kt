// Plain declarations under R8's short names for a use case (its session config p) and the inactive-camera failure that app/camera/BackgroundTask's cases 12 and 14 name; on no job's path, no behaviour.
package h0

interface b2_2 {
    val p: n0.g2_2
}

class l_2(message: String) : Exception(message)
