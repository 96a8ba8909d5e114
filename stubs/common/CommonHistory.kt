// Stand-in under invented names for Compose's stringResource (androidx.compose.ui.res) and the app's two buttons as compiled-form callers call them; hands on to them.
package common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.UiComponents

object Strings {
    fun resolve(composer: Composer, id: Int): String = app.ui.j9_2.b(composer, id)
}

/** The filled and the outlined button, colours as packed longs, a set bit of [default] taking the default. */
object Buttons {
    fun primary(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = UiComponents.SelectedOptionCard(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)

    fun secondary(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = UiComponents.OptionCard(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)
}
