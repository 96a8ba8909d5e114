// Plain declarations for the text field pieces that the restart lambdas and ScrollState name (the field's box and its wrapper, the scroll position's restore lambda); on no job's path, no behaviour.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.page.TextFieldState

object RestoreLambdas {
    val scrollState: Any? = null
}

fun TextFieldBox(modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {}

fun TextFieldBoxWrapper(state: TextFieldState, singleLine: Boolean, composer: Composer, changed: Int) {}

/** A scheduler that SlotSuspendLambda hands on (plain, as above). */
abstract class x0_2
