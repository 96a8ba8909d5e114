/*
 * CameraX analyzer that looks for a QR code in each frame and reports the first non-blank text
 * once. It copies the bytes of plane 0 and passes them, with the frame size, to QrCodeKt.decodeQr.
 * The handled flag ensures that only one result is posted to onResult, through
 * StringCallbackRunnable on the main executor. Variant 0 passes the plane's row stride, while
 * every other variant passes the width as the stride.
 */
package app.ui.content;

import android.content.Context;

import androidx.camera.core.ImageAnalysis.Analyzer;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageProxy.PlaneProxy;
import androidx.core.content.ContextCompat;
import app.ui.QrCodeKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageAnalysisListener implements Analyzer {
    public final int variant;
    /**
     * Once true, later frames are closed without being decoded.
     */
    public final AtomicBoolean handled;
    public final Context context;
    public final Function1 onResult;

    @Override
    public void analyze(ImageProxy image) {
        switch (variant) {
            case 0:{
                final AtomicBoolean atomicBoolean = handled;
                final Context context = this.context;
                final Function1 function1 = this.onResult;
                try {
                    if (!atomicBoolean.get()) {
                        final ImageProxy imageProxy = image;
                        // Only the first plane is read. For a frame 640 wide with a 704 row
                        // stride, this branch sends 704, while the default branch sends 640 and so
                        // treats the rows as packed.
                        final PlaneProxy planeProxy = imageProxy.getPlanes()[0];
                        final ByteBuffer buffer = planeProxy.getBuffer();
                        // Sized to the remaining bytes and filled by get, which advances the
                        // buffer position.
                        final byte[] array = new byte[buffer.remaining()];
                        buffer.get(array);
                        String decodeQr;
                        // compareAndSet runs last, so the flag flips only for a usable result. If
                        // two frames decode at the same time, only the one that wins the flip
                        // posts.
                        if ((decodeQr = QrCodeKt.decodeQr(imageProxy.getWidth(), array, imageProxy.getHeight(), planeProxy.getRowStride())) != null && !StringsKt.isBlank(decodeQr) && atomicBoolean.compareAndSet(false, true)) {
                            ContextCompat.getMainExecutor(context).execute(new StringCallbackRunnable(0, decodeQr, function1));
                        }
                    }
                }
                finally {
                    // Closing in finally runs on every path, including skipped frames and decoder
                    // exceptions, so the frame is always released back to CameraX.
                    image.close();
                }
                return;
            }
            default:{
                final AtomicBoolean atomicBoolean = handled;
                final Context context = this.context;
                final Function1 function1 = this.onResult;
                try {
                    if (!atomicBoolean.get()) {
                        final ImageProxy imageProxy = image;
                        final ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                        final byte[] array = new byte[buffer.remaining()];
                        buffer.get(array);
                        final int n = imageProxy.getWidth();
                        String decodeQr2;
                        if ((decodeQr2 = QrCodeKt.decodeQr(n, array, imageProxy.getHeight(), n)) != null && !StringsKt.isBlank(decodeQr2) && atomicBoolean.compareAndSet(false, true)) {
                            ContextCompat.getMainExecutor(context).execute(new StringCallbackRunnable(1, decodeQr2, function1));
                        }
                    }
                }
                finally {
                    image.close();
                }
                return;
            }
        }
    }
    public ImageAnalysisListener(AtomicBoolean handled, Context context, Function1 onResult, int n) {
        this.variant = n;
        this.handled = handled;
        this.context = context;
        this.onResult = onResult;
    }

}
