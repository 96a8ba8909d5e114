package app.ui.content

import android.content.Context
import f9.fc
import app.ui.y8_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view this builds is handed to the analyzer that is registered on the future, so the analyzer
 * can use it before the view is returned.
 */
class ImageViewFactory(
    @JvmField val boxScope: q1.t_2,
    @JvmField val executor: ExecutorService,
    @JvmField val pending: AtomicBoolean,
    @JvmField val onImageLoaded: ma.c_2,
    @JvmField val lifecycleOwner: androidx.lifecycle.v_2,
    @JvmField val kind: Int,
) : ma.c_2 {
    override fun c(o: Any?): Any {
        var scaleType = e1.j.FILL_CENTER
        // The argument must be a Context; any other type throws ClassCastException here.
        val ctx = o as Context
        val imageView = e1.l_2(ctx).apply {
            setScaleType(scaleType)
            val selector = d1.i_2.b
            val future = fc.a(ctx)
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
            future.a(y8_2.b(ctx), analyzer)
        }
        return imageView
    }
}
