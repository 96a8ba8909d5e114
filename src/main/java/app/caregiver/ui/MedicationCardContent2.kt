/*
 * Renders one medication card as a composable packaged in a Function2 object, so a caller runs it
 * by passing a Composer and change flags. The constructor captures every input, and invoke
 * forwards to Content, which picks a compact or an expanded layout from expanded. Both layouts
 * show the photo, the title and an optional subtitle, and both hand cardState and nowMillis to a
 * row-items composable inside a FlowRow. The expanded layout also shows a days-left label and
 * passes onEdit to its row items instead of showing a separate edit button. Every card ends with a
 * divider and a full-width check button that calls onConfirm.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dose.model.Dosage
import app.caregiver.ui.DoseCountBadge as MedicationCardRowItems
import app.ui.EditMedicationButton
import app.ui.getString
import app.ui.showFileImageBox
import app.ui.theme.AccentColor
import app.ui.theme.ActionButtonMinHeight
import app.ui.theme.MutedColor
import app.ui.theme.PrimaryColor
import app.ui.theme.SubtitleColor
import app.ui.theme.TitleColor
import app.ui.theme.WarningColor
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity

/**
 * Inputs are fixed when the object is built, so any change of medication, state or time needs a
 * new instance. nowMillis is passed down rather than read from a clock, so every part of one card
 * works from the same instant.
 */
internal class MedicationCardContent2(
    private val expanded: Boolean,
    private val onConfirm: () -> Unit,
    private val medication: MedicationEntity,
    private val onEdit: () -> Unit,
    private val subtitle: String,
    private val cardState: Dosage,
    private val nowMillis: Long,
) : Function2<Composer, Int, Unit> {

    // Composable body, run with the composer handed to invoke.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * p1 carries the caller's change flags and is forwarded untouched, so the body gets the same
     * flags it would get if it were called directly as a composable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Composer, p1: Int) {
        (content as (Composer, Int) -> Unit)(p0, p1)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The flag picks one of two layouts, and only one branch is in composition at a time,
            // so any remembered state inside a branch is reset when the card switches layouts.
            if (!expanded) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // photoPath goes to showFileImageBox as it is, and the title doubles as the
                    // content description, so the image is announced by the medication's name.
                    showFileImageBox(
                        path = medication.photoPath,
                        contentDescription = medication.displayTitle(),
                        sizeDp = 56.dp,
                        cornerRadiusDp = 14.dp,
                    )
                    // weight(1f) gives this column all the width left after the 56dp photo and the
                    // 12dp gap.
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Taking the remaining weight here keeps the edit button at its own
                            // size on the right while a long title wraps instead of pushing the
                            // button off the card.
                            Column(
                                Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                            ) {
                                Text(
                                    text = medication.displayTitle(),
                                    color = TitleColor,
                                    fontWeight = FontWeight.SemiBold,
                                    softWrap = true,
                                    style = MaterialTheme.typography.titleLarge,
                                )
                                // A blank subtitle, such as an empty or all-space string, is left
                                // out entirely, so it adds no empty line and no 2dp gap.
                                if (subtitle.isNotBlank()) {
                                    Text(
                                        text = subtitle,
                                        color = SubtitleColor,
                                        softWrap = true,
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                }
                            }
                            EditMedicationButton(onEdit)
                        }
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // The row-items composable is built from cardState and nowMillis and
                            // called directly with this FlowRow scope, the current composer and a
                            // change flag of 0. That flag marks no input as known unchanged, so
                            // the callee compares its inputs itself.
                            MedicationCardRowItems(cardState, nowMillis)(this, currentComposer, 0)
                        }
                    }
                }
            } else {
                // The expanded layout uses 16dp padding on all sides and stacks the header above
                // the row items, with no separate edit button; onEdit reaches the row items
                // instead.
                Column(
                    Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        showFileImageBox(
                            path = medication.photoPath,
                            contentDescription = medication.displayTitle(),
                            sizeDp = 56.dp,
                            cornerRadiusDp = 14.dp,
                        )
                        Column(
                            Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Text(
                                text = medication.displayTitle(),
                                color = TitleColor,
                                fontWeight = FontWeight.SemiBold,
                                softWrap = true,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            if (subtitle.isNotBlank()) {
                                Text(
                                    text = subtitle,
                                    color = SubtitleColor,
                                    softWrap = true,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                            // Reading the value into a local lets the null check smart-cast it to
                            // Int for the comparisons below.
                            val daysLeft = cardState.daysLeft
                            // A null value, or zero and below, shows nothing. A value of 1 shows
                            // the last-day text in the warning color. Any other positive count,
                            // for example 5, fills the days-left string with 5 and uses the accent
                            // color.
                            if (daysLeft != null && daysLeft > 0) {
                                Text(
                                    text = if (daysLeft == 1) {
                                        getString(R.string.home_last_day_badge)
                                    } else {
                                        getString(R.string.home_days_left_badge, daysLeft)
                                    },
                                    color = if (daysLeft == 1) WarningColor else AccentColor,
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                        }
                    }
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // This follows the same call pattern as the compact layout, with onEdit
                        // and a further 0 also passed to the constructor.
                        ExpandedMedicationCardRowItems(cardState, nowMillis, onEdit, 0)(this, currentComposer, 0)
                    }
                }
            }

            // The divider and the check button sit outside the if, so both layouts end with the
            // same confirm action.
            HorizontalDivider(color = MutedColor)
            // Tapping anywhere across the full width calls onConfirm. The height is at least
            // ActionButtonMinHeight, and the primary color is drawn at 65% opacity.
            Surface(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = ActionButtonMinHeight),
                color = PrimaryColor.copy(alpha = 0.65f),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(Icons.Filled.Check, contentDescription = null)
                }
            }
        }
    }
}
