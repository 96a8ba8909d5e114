package app.feedback

import android.content.Context
import android.media.AudioManager
import android.media.MediaActionSound
import android.os.Vibrator

/** What the camera's capture (CaptureAction 0) plays on the shutter: the sound, once loaded, and the vibrator. */
class ShutterFeedback(context: Context) {
    @JvmField val silenced: Boolean = false
    @JvmField val audioManager: AudioManager? = context.getSystemService(AudioManager::class.java)
    @JvmField var shutterSound: MediaActionSound? = null
    @JvmField val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)
}
