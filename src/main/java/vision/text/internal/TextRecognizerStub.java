package vision.text.internal;

import c9.e_2;

/** Base binder stub of the text recognizer interface. */
public abstract   class TextRecognizerStub extends e_2
    implements TextRecognizerInterface {

	/**
	 * Always 0; passed to the superclass with a null first argument.
	 */
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
	}

    protected TextRecognizerStub() {
        super(null,DEFAULT_FLAGS);
    }
}
