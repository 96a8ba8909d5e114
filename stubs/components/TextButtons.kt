// Stand-in under an invented name for Material 3's TextButton with an icon and a label (androidx.compose.material3), as compiled-form callers call it; hands on to it.
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object TextButtons {
    /** TextButton(onClick, modifier, colors) { Icon; Text } (no Icon for a null [icon]), colours as packed longs, a set bit of [default] taking the default. */
    fun iconTextButton(
        text: String, icon: ImageVector?, onClick: () -> Any?, modifier: Modifier?, containerColor: Long, contentColor: Long,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun given(position: Int) = default and (1 shl position) == 0
        val content: @Composable () -> Unit = {
            val defaults = ButtonDefaults.textButtonColors()
            TextButton(
                onClick = { onClick() },
                modifier = if (given(3) && modifier != null) modifier else Modifier,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = if (given(4)) Color(containerColor.toULong()) else defaults.containerColor,
                    contentColor = if (given(5)) Color(contentColor.toULong()) else defaults.contentColor,
                ),
            ) { Row { if (icon != null) Icon(icon, null); Text(text) } }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
