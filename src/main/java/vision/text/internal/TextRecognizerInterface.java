package vision.text.internal;

import android.os.IInterface;

/**
 * Binder interface of the text recognizer.
 */
public interface TextRecognizerInterface extends IInterface {

}
