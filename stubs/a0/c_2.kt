// Plain declaration under R8's short name for the event that app/camera/BackgroundTask's cases 3 and 4 hand on to listeners (a); on no job's path, no behaviour.
package a0

interface c_2 {
    val a: Any?
}
