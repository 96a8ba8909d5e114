/*
 * Draws a patient's dose status as two pieces inside a caller's FlowRow: a pill-shaped badge whose
 * text comes from StackBadgeContent, then a medication icon with the title. isOverdue switches
 * both pieces between danger colors and normal colors.
 */
package app.caregiver.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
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
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorPalette
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Medication

@OptIn(ExperimentalLayoutApi::class)
internal class PatientStatusRow(
    private val totalCount: Int,
    private val overdueCount: Int,
    private val title: String,
    private val isOverdue: Boolean,
) {
    /**
     * Emits two sibling composables, so the enclosing FlowRow places them side by side and may
     * wrap the title row under the badge.
     */
    @Composable
    fun Content(flowRowScope: FlowRowScope) {
        // RoundedCornerShape(50) rounds each corner by 50% of the size, which gives a capsule. The
        // 1 dp danger border is drawn only when overdue; null means no border.
        Surface(
            shape = RoundedCornerShape(50),
            color = if (isOverdue) ColorPalette.dangerContainer else ColorPalette.neutralContainer,
            border = if (isOverdue) BorderStroke(1.dp, ColorPalette.danger) else null,
        ) {
            // All four constructor values pass through unchanged, so the badge and the title row
            // always agree on the overdue state.
            StackBadgeContent(totalCount, overdueCount, title, isOverdue).Content()
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Medication,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (isOverdue) ColorPalette.danger else ColorPalette.primary,
            )
            Text(
                text = title,
                color = if (isOverdue) ColorPalette.danger else ColorPalette.primary,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}
