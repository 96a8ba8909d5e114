/*
 * Wraps a remote IBinder, passing super a fixed interface descriptor string and the value 3.
 */
package vision.text.internal;

import android.os.IBinder;
import c9.a_2;

public final class TextRecognizerProxy extends  a_2    {
    public TextRecognizerProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.text.aidls.ITextRecognizer", 3);

    }
 }
