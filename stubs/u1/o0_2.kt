// Stand-in under R8's short name for Compose's KeyboardOptions constructor (androidx.compose.foundation.text), its keyboard type by number (3 = Number); hands on to it.
package u1

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

fun o0_2(keyboardType: Int, default: Int): KeyboardOptions =
    KeyboardOptions(keyboardType = if (keyboardType == 3) KeyboardType.Number else KeyboardType.Text)
