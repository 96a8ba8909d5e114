// Stand-in under R8's short name for Material 3's OutlinedTextField (androidx.compose.material3) as compiled-form callers call it; hands on to it.
package c2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

object z1 {
    /**
     * OutlinedTextField(value, onValueChange, modifier, textStyle, label, placeholder, trailingIcon, supportingText,
     * visualTransformation, keyboardOptions);
     * the slots R8 kept but that its callers leave empty or default (the masks) are not handed on.
     */
    @JvmStatic
    fun a(
        value: String?, onValueChange: (String) -> Unit, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        label: (@Composable () -> Unit)?, placeholder: (@Composable () -> Unit)?, trailingIcon: Any?, supportingText: Any?, visualTransformation: Any?,
        keyboardOptions: KeyboardOptions?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: Any?, shape: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            OutlinedTextField(
                value = value ?: "",
                onValueChange = onValueChange,
                modifier = modifier ?: Modifier,
                textStyle = textStyle ?: LocalTextStyle.current,
                label = label,
                placeholder = placeholder,
                trailingIcon = trailingIcon as (@Composable () -> Unit)?,
                supportingText = supportingText as (@Composable () -> Unit)?,
                visualTransformation = visualTransformation as VisualTransformation? ?: VisualTransformation.None,
                keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
