// Plain declarations for an image request, its builder, its defined fields and its results that the first commit's merged camera suspend block (app.camera.SuspendBlock) names in cases 2 and 12; on no job's path, no behaviour.
package imagerequest

import android.graphics.drawable.Drawable
import imagesize.PrecisionMode
import imagesize.ScaleMode

class LoadRequest(val defined: Defined) {
    fun newBuilder(): Builder = Builder(defined)

    class Defined(val sizeSource: Any?, val scale: ScaleMode?, val precision: PrecisionMode?)

    class Builder(private val defined: Defined) {
        var target: Any? = null
        var resolvedOwner: Any? = null
        var resolvedSize: Any? = null
        var resolvedScale: Any? = null
        var sizeSource: Any? = defined.sizeSource
        var scale: ScaleMode? = defined.scale
        var precision: PrecisionMode? = defined.precision

        fun build(): LoadRequest = LoadRequest(Defined(sizeSource, scale, precision))
    }
}

sealed class LoadResult

class LoadSuccess(val drawable: Drawable) : LoadResult()

class LoadFailure(val drawable: Drawable?) : LoadResult()
