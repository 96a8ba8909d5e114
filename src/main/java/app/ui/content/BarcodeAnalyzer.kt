package app.ui.content

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import app.caregiver.ui.DeferredRunnable
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The QR scanner's binder, run when the camera provider [future] completes: the frames' analyzer
 * ([ImageAnalysisListener] of [kind], on [executor], handing the first code to [onResult]) is bound
 * with the preview of [view] through the photo step's binding (DeferredRunnable 0), which keeps a
 * failed binding (no camera) in its error flag.
 */
class BarcodeAnalyzer(
    private val boxScope: q1.t_2,
    private val executor: ExecutorService,
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val view: PreviewView,
    private val pending: AtomicBoolean,
    private val context: Context,
    private val onResult: ma.c_2,
    private val lifecycleOwner: LifecycleOwner,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        analysis.setAnalyzer(executor, ImageAnalysisListener(pending, context, onResult, kind))
        DeferredRunnable(0, view, future, lifecycleOwner, analysis, mutableStateOf<Camera?>(null), mutableStateOf(false)).run()
    }
}
