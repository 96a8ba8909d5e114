// Stand-in for Compose's TextRange.max as SuspendBlock case 8 calls it in compiled form; hands on to it.
package app.text.layout

import androidx.compose.ui.text.TextRange

object TextRanges {
    fun max(range: TextRange): Int = range.max
}
