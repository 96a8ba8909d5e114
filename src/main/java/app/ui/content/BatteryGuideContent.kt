/*
 * Draws a full-width battery guide card from colors the caller supplies. A header row sets a
 * battery icon beside a toggle caption, a centered block shows the app launcher image over the app
 * name, and three full-width panels follow. All three panels show the modal title string but
 * differ in fill, border and text color, so the caller's palette decides how each one looks.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.icons.BatteryToggleIcon
import app.ui.theme.AccentColor
import com.jalrolio.midosisoffline.R

@Composable
fun BatteryGuideContent(
    progressColor: Color,
    borderColor: Color,
    surfaceColor: Color,
    textColor: Color,
    accentColor: Color
) {
    // Five children (header row, logo block, three panels) sit inside 16 dp of padding on every
    // side, with four 14 dp gaps between them.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 34 dp circle is filled with surfaceColor and holds an 18 dp icon, leaving 8 dp
            // of background on each side; the null description keeps the icon out of accessibility
            // announcements.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .background(surfaceColor),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = BatteryToggleIcon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = textColor
                )
            }
            Text(
                text = stringResource(R.string.battery_guide_android_toggle),
                color = textColor,
                style = MaterialTheme.typography.titleMedium
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This circle uses the theme AccentColor, not the accentColor parameter, so it keeps
            // the same color whatever the caller passes.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(AccentColor),
                contentAlignment = Alignment.Center
            ) {
                // The image is the same 56 dp as its box, and Crop scales it to cover that whole
                // area, so the circular clip trims its corners.
                Image(
                    painter = painterResource(R.mipmap.ic_launcher_foreground),
                    contentDescription = stringResource(R.string.app_name),
                    modifier = Modifier.size(56.dp),
                    contentScale = ContentScale.Crop
                )
            }
            Text(
                text = stringResource(R.string.app_name),
                color = textColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // First panel: progressColor fill with a 1.5 dp borderColor outline and 22 dp corners,
        // rounder than the two panels below.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(22.dp),
            color = progressColor,
            border = BorderStroke(1.5.dp, borderColor)
        ) {
            Text(
                text = stringResource(R.string.battery_guide_modal_title),
                color = textColor
            )
        }

        // Second panel has no border, and its text takes accentColor on surfaceColor.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = surfaceColor
        ) {
            Text(
                text = stringResource(R.string.battery_guide_modal_title),
                color = accentColor
            )
        }

        // The fill here is a fixed color rather than a parameter, so this panel does not follow
        // the caller's palette; its 2.5 dp border and its text both use borderColor.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFF1B2B20),
            border = BorderStroke(2.5.dp, borderColor)
        ) {
            Text(
                text = stringResource(R.string.battery_guide_modal_title),
                color = borderColor
            )
        }
    }
}
