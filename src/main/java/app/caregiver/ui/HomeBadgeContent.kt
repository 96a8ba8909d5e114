/*
 * Draws one of three pieces of home and guide content from an index and an untyped payload: index
 * 0 gives a low-stock badge for a scheduled dose, index 1 the picture of a manual step, and every
 * other index the picture of an onboarding step. The payload's type must match the index, because
 * each branch casts it without a check; a mismatch throws ClassCastException during composition.
 */
package app.caregiver.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import app.dose.model.ScheduledDoseItem
import app.ui.theme.LowStockColor

/**
 * Index and payload are read only when the instance is invoked, so it can be built once and handed
 * on wherever content is expected.
 */
class HomeBadgeContent(
    val index: Int,
    val payload: Any,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                val item = payload as ScheduledDoseItem
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is decorative: contentDescription is null because the text beside
                    // it carries the meaning, and both use LowStockColor so they read as one
                    // badge.
                    Icon(
                        imageVector = Icons.Filled.Inventory2,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = LowStockColor,
                    )
                    // stockCount may be null; it is then shown as 0, so a medication with unknown
                    // stock reads the same as one with none left.
                    Text(
                        text = stringResource(R.string.home_low_stock_badge, item.medication.stockCount ?: 0),
                        color = LowStockColor,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            1 -> {
                val step = payload as ManualStep
                // The step's own title resource doubles as the image description for
                // accessibility.
                Image(
                    painter = painterResource(step.imageRes),
                    contentDescription = stringResource(step.titleRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop,
                )
            }
            else -> {
                // Any index other than 0 and 1 lands here, not only 2.
                val step = payload as OnboardingStepData
                Image(
                    painter = painterResource(step.imageRes),
                    contentDescription = stringResource(step.titleRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
