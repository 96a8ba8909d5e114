/*
 * Builds two status headers from an icon and a title, with the icon tinted in the primary colour.
 * StatusTextCard wraps a larger header, with a 30dp icon and titleLarge text, plus a body text
 * inside QuameRex. StatusTitleRow is a smaller header, with a 26dp icon and titleMedium text, that
 * can add a badge.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.QuameRex
import app.ui.theme.ColorPalette as AppColors

@Composable
fun StatusTextCard(text: String, icon: ImageVector, title: String) {
    QuameRex {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and rely on the title text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = AppColors.primary,
            )
            Text(
                text = title,
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
        }
        // The body text goes below the header row in the secondary text colour.
        Text(
            text = text,
            color = AppColors.textSecondary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StatusTitleRow(badge: String?, icon: ImageVector, title: String) {
    // FlowRow lets the badge wrap onto the next line when the title and badge do not fit side by
    // side.
    FlowRow {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                tint = AppColors.primary,
            )
            Text(
                text = title,
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Optional pill-shaped badge next to the title.
        if (badge != null) {
            // A null badge omits the surface entirely, while an empty string would still draw an
            // empty pill.
            Surface(
                shape = RoundedCornerShape(50),
                color = AppColors.badgeBackground,
            ) {
                Text(text = badge)
            }
        }
    }
}
