/*
 * Forwards both buttons to UiComponents with every argument passed through unchanged: filledButton
 * goes to SelectedOptionCard and outlinedButton to OptionCard. The composer, changed and default
 * arguments follow Compose's compiled calling form, so callers must supply them the way compiled
 * code does.
 */
package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.UiComponents

/** The large filled and outlined buttons QuameRexContent calls, in the compiled form of UiComponents' two buttons. */
object SeniorButtons {
    @JvmStatic
    fun filledButton(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = UiComponents.SelectedOptionCard(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)

    @JvmStatic
    fun outlinedButton(
        text: String, onClick: () -> Unit, modifier: Modifier?, icon: ImageVector?, containerColor: Long, contentColor: Long,
        height: Float, enabled: Boolean, composer: Composer, changed: Int, default: Int,
    ) = UiComponents.OptionCard(text, onClick, modifier, icon, containerColor, contentColor, height, enabled, composer, changed, default)
}
