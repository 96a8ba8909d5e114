/*
 * Renders a small set of fixed inline contents through one composable that switches on the entry
 * it is called on.
 */
package app.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColor
import com.jalrolio.midosisoffline.R

// Fixed contents: nothing, the minus and plus labels, and the battery guide image.
enum class BatteryGuideLambda {
    EMPTY_CONTENT,
    MINUS_ICON,
    PLUS_ICON,
    ICON_MODAL;

    @Composable
    fun Content() {
        when (this) {
            // Emits nothing, so a caller can keep a slot that draws no content.
            EMPTY_CONTENT -> Unit
            // Minus and plus share the same box with 12 by 6 dp padding and headline style,
            // differing only in the glyph; this one is a typographic minus sign, not a hyphen.
            MINUS_ICON -> {
                Box(
                    Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "−",
                        style = MaterialTheme.typography.headlineSmall,
                        color = AccentColor
                    )
                }
            }

            PLUS_ICON -> {
                Box(
                    Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "+",
                        style = MaterialTheme.typography.headlineSmall,
                        color = AccentColor
                    )
                }
            }

            // FillWidth scales the guide image to the available width while keeping its aspect
            // ratio, so its height follows the image; the 18 dp rounded clip is applied after the
            // width modifier.
            ICON_MODAL -> {
                Image(
                    painter = painterResource(R.drawable.guide_battery_unrestricted),
                    contentDescription = stringResource(R.string.battery_guide_modal_title),
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}
