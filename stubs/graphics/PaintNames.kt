// Plain declarations under invented names for the paint's blend mode, colour and filter conversions that app/camera/core/SwitchingProvider's paint form calls; on no job's path, no behaviour.
package graphics

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff

object BlendModeHelper {
   fun setBlendMode(paint: Paint, mode: Int): Unit = throw UnsupportedOperationException("no camera")
}

object PaintConversions {
   fun toArgb(color: Long): Int = throw UnsupportedOperationException("no camera")
   fun toPorterDuffMode(mode: Int): PorterDuff.Mode = throw UnsupportedOperationException("no camera")
}

class FilterWrapper(@JvmField val nativeFilter: ColorFilter?)
