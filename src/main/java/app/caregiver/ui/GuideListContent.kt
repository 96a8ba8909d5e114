/*
 * Renders one caregiver guide block in Compose, choosing its layout from `kind`. Resource-id pairs
 * become label/value text stacks. Plain strings become numbered steps, either in a spaced column
 * or after a fixed title. Because `items` is untyped, each branch casts its elements, and an
 * element of the wrong shape throws a ClassCastException during composition.
 */
package app.caregiver.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import components.NumberedGuideStep
import theme.DividerColor
import theme.TextPrimaryColor
import theme.TextSecondaryColor

/**
 * Content of the caregiver guide blocks.
 *
 * kind 0: label/value string resource pairs separated by dividers,
 * kind 1: numbered steps in a column,
 * otherwise: a title followed by numbered steps inside a card.
 */
class GuideListContent(
    val items: List<*>,
    val kind: Int,
) {
    /**
     * `scope` is not read. With an empty `items`, kinds 0 and 1 emit an empty Column and any other
     * kind emits only the title.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    items.forEachIndexed { index, item ->
                        val pair = item as Pair<*, *>
                        // Casting to Number and then calling toInt accepts both Int and Long ids.
                        // The results are looked up as string resource ids, so a value that is not
                        // a valid id fails inside stringResource.
                        val labelRes = (pair.first as Number).toInt()
                        val valueRes = (pair.second as Number).toInt()
                        // Dividers go only between entries. With three pairs, one is drawn before
                        // the second and one before the third, and none before the first or after
                        // the last.
                        if (index > 0) {
                            HorizontalDivider(color = DividerColor)
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(
                                text = stringResource(labelRes),
                                color = TextPrimaryColor,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                text = stringResource(valueRes),
                                color = TextSecondaryColor,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }

            1 -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Step numbers come from list position, so the first string is shown as step
                    // 1.
                    items.forEachIndexed { index, item ->
                        NumberedGuideStep(index + 1, item as String)
                    }
                }
            }

            else -> {
                // This branch has no Column of its own. The title and steps are emitted straight
                // into the caller's layout, which sets their arrangement and spacing.
                Text(
                    text = stringResource(R.string.caregiver_guide_toggle),
                    color = TextPrimaryColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                items.forEachIndexed { index, item ->
                    NumberedGuideStep(index + 1, item as String)
                }
            }
        }
    }
}
