package app.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dose.model.ScheduledDoseItem
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/**
 * The facts of one dose card, as items of the caller's FlowRow: its time, the medication's
 * details and, when stock is counted, the units left. [style] is the caller's layout variant.
 */
@OptIn(ExperimentalLayoutApi::class)
class DoseSummary(
    private val item: ScheduledDoseItem,
    private val info: String,
    private val stockCount: Int?,
    private val style: Int,
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        Text(item.timeLabel, color = ColorPalette.primary, style = MaterialTheme.typography.headlineMedium)
        if (info.isNotBlank()) Text(info, color = ColorPalette.textSecondary, style = MaterialTheme.typography.titleMedium)
        if (stockCount != null) {
            Text(stringResource(R.string.med_detail_stock_count, stockCount), color = ColorPalette.textSecondary, style = MaterialTheme.typography.titleMedium)
        }
    }
}
