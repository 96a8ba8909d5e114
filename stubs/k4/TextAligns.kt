// Stand-in under R8's short name for Compose's TextAlign constructor (androidx.compose.ui.text.style); hands on to it.
package k4

import androidx.compose.ui.text.style.TextAlign

/** The TextAlign whose value is [value]: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end. */
fun i_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
