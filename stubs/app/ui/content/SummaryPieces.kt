// Plain declarations for what app/ui/content/MedicationCardContent.kt's contents name and no file holds: the palette's surface and on-primary colours, the card padding, a summary's header, a dose's chips and an info card's chips, in their plainest working form; those contents have no caller: on no job's path.
package app.ui.content

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dose.model.ScheduledDoseItem
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet
import com.jalrolio.midosisoffline.R

val ColorPalette.Surface: Color get() = Color.White
val ColorPalette.OnPrimary: Color get() = Color.White
val DimenSet.CardPadding get() = 16.dp

@Composable
fun SummaryHeader(title: String, subtitle: String) {
    Text(title, color = ColorPalette.textPrimary, style = MaterialTheme.typography.titleLarge)
    if (subtitle.isNotBlank()) Text(subtitle, color = ColorPalette.textSecondary, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun DoseSummaryChips(item: ScheduledDoseItem, count: Int?) {
    Text(item.timeLabel, color = ColorPalette.primary, style = MaterialTheme.typography.titleMedium)
    if (count != null) Text(stringResource(R.string.med_detail_stock_count, count), color = ColorPalette.textSecondary)
}

@Composable
fun InfoChips(label: String, icon: ImageVector, value: String) {
    Icon(icon, contentDescription = null, tint = ColorPalette.accent)
    Text(label, color = ColorPalette.textSecondary)
    Text(value, color = ColorPalette.textPrimary, style = MaterialTheme.typography.titleSmall)
}
