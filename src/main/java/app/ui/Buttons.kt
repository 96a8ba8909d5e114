/*
 * Builds the shared buttons on Material3. The full-width showLabeledButton (filled) and
 * SecondaryButton (outlined) draw their inside through ConsultButtonLambda, variant 1 and 0, cast
 * to a RowScope composable. OutlinedActionButton lays out its own icon, spacer and label and sizes
 * to fit them. ComposeButtonsBlock's wrappers reach the first two with colours as packed longs and
 * a mask of defaulted parameters.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.content.ConsultButtonLambda
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet

/** A full-width button with an optional icon before its text (ConsultButtonLambda 1). */
@Composable
fun showLabeledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    containerColor: Color = ColorPalette.accent,
    contentColor: Color = Color.White,
    height: Dp = DimenSet.primaryButtonHeight,
    enabled: Boolean = true,
    border: Color? = null,
) {
    // The caller's modifier comes first in the chain, so any width or height it sets constrains
    // the later fillMaxWidth and height. A border is drawn, 1dp wide, only when a border colour is
    // passed.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height),
        enabled = enabled,
        border = border?.let { BorderStroke(1.dp, it) },
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
    ) { (ConsultButtonLambda(icon, text, 1) as @Composable RowScope.() -> Unit)() }
}

/** An outlined button with an icon before its label, for secondary actions such as paging. */
@Composable
fun OutlinedActionButton(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    panelColor: Color,
    outlineColor: Color,
) {
    // It takes no modifier, so it is as wide as its content, and outlineColor is both the text and
    // icon colour and the border.
    OutlinedButton(
        onClick = onClick,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = panelColor, contentColor = outlineColor),
        border = BorderStroke(1.dp, outlineColor),
    ) {
        // The icon has no description; the label Text beside it names the action.
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text(label)
    }
}

/** An outlined full-width button with an optional icon, for the second choice beside [showLabeledButton] (ConsultButtonLambda 0). */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    icon: ImageVector? = null,
    containerColor: Color = Color.Transparent,
    contentColor: Color = ColorPalette.accent,
    modifier: Modifier = Modifier,
    height: Dp = DimenSet.secondaryButtonHeight,
    enabled: Boolean = true,
) {
    // The border is always drawn 1dp in contentColor, so with the default Transparent container
    // the outline and text share the accent. Because the BorderStroke is passed explicitly, it
    // keeps that colour when the button is disabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor, contentColor = contentColor),
        border = BorderStroke(1.dp, contentColor),
    ) { (ConsultButtonLambda(icon, text, 0) as @Composable RowScope.() -> Unit)() }
}
