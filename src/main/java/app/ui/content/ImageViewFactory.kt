/*
 * Builds a camera preview view for a given context and sets FILL_CENTER scaling on it. It requests
 * the process camera provider future and registers a BarcodeAnalyzer as the listener that runs
 * when the future completes. The analyzer carries the view, executor, pending flag, callback and
 * lifecycle owner. The view is returned right away, before that listener has run.
 */
package app.ui.content

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner

class ImageViewFactory(
    @JvmField val boxScope: q1.t_2,
    @JvmField val executor: ExecutorService,
    @JvmField val pending: AtomicBoolean,
    @JvmField val onImageLoaded: ma.c_2,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val kind: Int,
) : ma.c_2 {
    override fun invoke(o: Any?): Any {
        var scaleType = PreviewView.ScaleType.FILL_CENTER
        val ctx = o as Context
        val imageView = PreviewView(ctx).apply {
            setScaleType(scaleType)
            val selector = CameraSelector.DEFAULT_BACK_CAMERA
            val future = ProcessCameraProvider.getInstance(ctx)
            // Binds the camera once the provider future completes.
            val analyzer = BarcodeAnalyzer(
                boxScope,
                executor,
                future,
                this,
                pending,
                ctx,
                onImageLoaded,
                lifecycleOwner,
                if (kind == 0) 0 else 1
            )
            // addListener takes a Runnable, so the analyzer runs on the main executor once the
            // future is done. kind reaches it as 0 for 0 and as 1 for any other value.
            future.addListener(analyzer, ContextCompat.getMainExecutor(ctx))
        }
        return imageView
    }
}
