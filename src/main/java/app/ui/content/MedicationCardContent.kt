/*
 * Compose layouts for card bodies: a stepper with minus and plus buttons around a value, a summary
 * card, license action buttons and an info card. They keep no state of their own except one
 * remembered click lambda, so all values and callbacks come from the caller. The summary and info
 * cards put their pieces in FlowRows, which wrap to a new line when the width runs out. The
 * license buttons read MutableState values directly, so they recompose whenever the caller changes
 * those holders.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dose.model.ScheduledDoseItem
import app.ui.showLabeledButton as AppPrimaryButton
import app.ui.SecondaryButton as AppSecondaryButton
import app.ui.icons.DoneIcon
import app.ui.icons.RestorePurchaseIcon
import app.ui.theme.ColorPalette as AppColors
import app.ui.theme.DimenSet as AppDimens
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.license.DirectLicenseUiState

/**
 * Shows the value as given and never changes it itself; any bounds or formatting belong to
 * onDecrease and onIncrease.
 */
@Composable
internal fun StepperContent(
    label: String,
    onDecrease: () -> Unit,
    value: String,
    onIncrease: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            label,
            color = AppColors.TextSecondary,
            style = MaterialTheme.typography.labelMedium,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both buttons have the same fixed 54 by 52 dp size, so the weighted value text takes
            // all the width left between them and stays centered.
            Surface(
                onClick = onDecrease,
                modifier = Modifier.size(54.dp, 52.dp),
                shape = RoundedCornerShape(14.dp),
                color = AppColors.Surface,
                border = BorderStroke(1.5.dp, AppColors.Primary),
            ) {
                Text("-")
            }
            Text(
                value,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                color = AppColors.TextPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            Surface(
                onClick = onIncrease,
                modifier = Modifier.size(54.dp, 52.dp),
                shape = RoundedCornerShape(14.dp),
                color = AppColors.Surface,
                border = BorderStroke(1.5.dp, AppColors.Primary),
            ) {
                Text("+")
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SummaryCardContent(
    title: String,
    subtitle: String,
    item: ScheduledDoseItem,
    count: Int?,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppDimens.CardPadding),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // SpaceBetween pushes whatever SummaryHeader emits out to both edges, and on a narrow
        // width the pieces wrap with 8 dp between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SummaryHeader(title, subtitle)
        }
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The count may be null; it is passed to DoseSummaryChips unchanged.
            DoseSummaryChips(item, count)
        }
    }
}

@Composable
internal fun LicenseActionsContent(
    onDone: () -> Unit,
    licenseState: MutableState<DirectLicenseUiState>,
    busyState: MutableState<Boolean>,
    purchasedDialogState: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Only one button is ever shown: done when the license is active, otherwise the already
        // purchased action.
        if (licenseState.value.isActive) {
            AppPrimaryButton(
                text = stringResource(R.string.action_done),
                onClick = onDone,
                icon = DoneIcon,
                containerColor = AppColors.Primary,
            )
        } else {
            val text = stringResource(R.string.direct_already_purchased_cta)
            // Remember with no keys creates this lambda once and reuses it on later
            // recompositions; tapping only sets the dialog flag, and the caller shows the dialog.
            val onAlreadyPurchased = remember { { purchasedDialogState.value = true } }
            AppSecondaryButton(
                text = text,
                onClick = onAlreadyPurchased,
                icon = RestorePurchaseIcon,
                containerColor = AppColors.Primary,
                contentColor = AppColors.OnPrimary,
                height = AppDimens.ButtonHeight.dp,
                enabled = !busyState.value,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun InfoCardContent(
    footer: String,
    chipLabel: String,
    chipIcon: ImageVector,
    chipValue: String,
) {
    // The chips go first in a wrapping row with 10 dp between them, and the footer text sits
    // below.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            InfoChips(chipLabel, chipIcon, chipValue)
        }
        Text(
            footer,
            color = AppColors.TextSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
