/*
 * Lays out one full-width list row with 16 by 14 dp padding. A header line holds an optional
 * tinted icon and a coloured label, and a semibold title and a secondary subtitle are stacked
 * below it.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.TextPrimary
import theme.TextSecondary

/**
 * All content comes from the parameters; icon must still be passed when showIcon is false, but it
 * is then not drawn.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun showListItemRow(
    title: String,
    subtitle: String,
    showIcon: Boolean,
    icon: ImageVector,
    iconColor: Color,
    label: String,
    labelColor: Color,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // FlowRow moves the label onto its own line when it does not fit beside the icon, with
            // 6 dp between the lines. When both share a line, SpaceBetween pushes the label to the
            // far end.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                if (showIcon) {
                    // The icon has no content description, so screen readers skip it.
                    Icon(icon, contentDescription = null, tint = iconColor)
                }
                Text(label, color = labelColor, style = MaterialTheme.typography.labelMedium)
            }
            Text(title, color = TextPrimary, fontWeight = FontWeight.SemiBold, softWrap = true, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = TextSecondary, softWrap = true, style = MaterialTheme.typography.bodyMedium)
        }
}
