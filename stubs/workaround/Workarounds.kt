// Plain declarations under invented names for the camera pipe's flash strategy, surface workaround, their defaults and the torch-correction pipeline that app/camera/core/SwitchingProvider names; on no job's path, no behaviour.
package workaround

import app.page.StillCapturePipeline

interface FlashStrategy
interface SurfaceWorkaround

object Defaults {
   val defaultFlash: FlashStrategy get() = throw UnsupportedOperationException("no camera")
   val defaultSurfaceWorkaround: SurfaceWorkaround get() = throw UnsupportedOperationException("no camera")
}

class TorchCorrectionPipeline(requestControl: Any?, implProvider: Any?, threads: Any?, flashControl: Any?) : StillCapturePipeline {
   companion object {
      @JvmField val enabled: Boolean = false
   }
}
