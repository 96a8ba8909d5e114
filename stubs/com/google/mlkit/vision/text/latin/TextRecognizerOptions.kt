// Stand-in for ML Kit's Latin-script recognizer options (com.google.mlkit, not served here): the languages that Tesseract reads.
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions private constructor(val languages: String) {
    companion object {
        /** Spanish, the app's language, then English: Debian's tesseract-ocr-spa and -eng data. */
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions("spa+eng")
    }
}
