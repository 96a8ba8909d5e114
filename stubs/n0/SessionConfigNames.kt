// Plain declaration under R8's short name for a session config (its capture config g: template type c, frame rate range a) that app/camera/BackgroundTask's cases 12 and 13 read; on no job's path, no behaviour.
package n0

interface g2_2 {
    val g: Capture

    interface Capture {
        val c: Int

        fun a(): android.util.Range<Int>
    }
}
