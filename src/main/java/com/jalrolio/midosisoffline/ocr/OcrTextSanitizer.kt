package com.jalrolio.midosisoffline.ocr

/**
 * Cleans OCR output so it does not contain the "spaces between letters" artifact, e.g.
 *   `ح ا س ب ه`  -> `حاسبه`
 * and reflows hyphenated line breaks, newlines and whitespace runs.
 *
 * Only runs of at least four single letters separated by whitespace are joined;
 * digits and multi-letter words are left untouched.
 */
object OcrTextSanitizer {

    // OCR artifact: four or more single letters separated by whitespace.
    private val letterRuns = Regex(
        """\b(?:\p{L}\s+){3,}\p{L}\b"""
    )

    /**
     * Order matters: letter runs are joined while newlines still exist, and the hyphen fix must
     * run before newlines are collapsed or replaced by spaces.
     */
    fun cleanForOcr(text: String): String {
        var cur = text
        cur = joinLetterRuns(cur)
        // fix hyphenated words broken across lines: `comput-\ner` -> `computer`
        cur = LINE_BREAK_HYPHEN.replace(cur) { it.groupValues[1] + it.groupValues[2] }
        // collapse runs of blank lines, then single newlines that are not sentence ends
        cur = MULTI_BLANK.replace(cur, "\n")
        // Paragraph breaks survive only after sentence punctuation, e.g. "a\n\n\nb" becomes "a\nb"
        // and then "a b".
        cur = SINGLE_NEWLINE_MID_SENTENCE.replace(cur, " ")
        cur = WS_RUN.replace(cur, " ")
        return cur.trim()
    }

    private val LINE_BREAK_HYPHEN = Regex("""(\p{Ll})-\s*\n\s*(\p{Ll})""")
    private val MULTI_BLANK = Regex("""\n{2,}""")
    // A newline that is NOT preceded by sentence-ending punctuation (. ! ? …) or by a colon or semicolon.
    private val SINGLE_NEWLINE_MID_SENTENCE = Regex("""(?<![.!?\u2026:;])\n""")
    /**
     * Newlines are excluded, so the breaks kept above are not turned into spaces.
     */
    private val WS_RUN = Regex("""[ \t]+""")

    fun joinLetterRuns(text: String): String {
        if (text.isBlank()) return text
        return letterRuns.replace(text) { match ->
            match.value.replace(Regex("""\s+"""), "")
        }
    }

    fun needsReextract(text: String?): Boolean {
        // Null or blank text never asks for re-extraction.
        if (text.isNullOrBlank()) return false
        return letterRuns.containsMatchIn(text)
    }
}
