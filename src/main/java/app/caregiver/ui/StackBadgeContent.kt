/*
 * Picks one of four badge strings, depending on whether the dose is overdue and whether more than
 * one dose is stacked. It then shows the string in a padded row, with a warning icon in front when
 * overdue.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorPalette
import com.jalrolio.midosisoffline.R

/**
 * Badge row with the overdue / stacked-dose label.
 */
internal class StackBadgeContent(
    private val totalCount: Int,
    private val overdueCount: Int,
    private val title: String,
    private val isOverdue: Boolean,
) {
    @Composable
    fun Content() {
        // Overdue with a stack is checked first. For example, isOverdue true, overdueCount 2 and
        // totalCount 3 use the stacked-overdue string with 2, 3 and the title. With totalCount 1
        // and overdue, only the title fills the single overdue string.
        val text = if (isOverdue && totalCount > 1) {
            stringResource(R.string.home_stack_overdue_badge, overdueCount, totalCount, title)
        } else if (isOverdue) {
            stringResource(R.string.home_overdue_badge, title)
        } else if (totalCount > 1) {
            // A stack that is not overdue still passes overdueCount as the first format argument.
            // A lone dose that is not overdue gets the fixed next-dose label, which takes no
            // arguments.
            stringResource(R.string.home_stack_due_badge, overdueCount, totalCount)
        } else {
            stringResource(R.string.home_next_dose_badge)
        }
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isOverdue) {
                Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = ColorPalette.danger,
                )
            }
            // The text color follows the same flag as the icon, so the warning icon and the label
            // turn danger-colored together.
            Text(
                text = text,
                color = if (isOverdue) ColorPalette.danger else ColorPalette.neutralContent,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
