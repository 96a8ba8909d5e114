package app.haptics

import android.os.VibrationEffect

/** The shutter's short vibration (API 29 and up). */
object VibrationHelper {
    @JvmStatic
    fun clickEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
}
