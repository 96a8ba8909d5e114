// Stand-in under invented names for Material 3's OutlinedTextField (androidx.compose.material3) as compiled-form callers call them; hands on to them (the field through c2.z1).
package app.material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

object OutlinedTextFieldHolder {
    /** c2.z1.a, the same OutlinedTextField under R8's name, with a null text style meaning the field's default. */
    @JvmStatic
    fun textField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: Any?, shape: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            c2.z1.a(
                value, onValueChange, modifier, readOnly, textStyle ?: LocalTextStyle.current, label, placeholder, leadingIcon, trailingIcon,
                prefix, null, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, currentComposer, changed, changed1, default,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
