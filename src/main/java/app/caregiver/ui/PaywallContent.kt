/*
 * Lays out the paywall body and the buttons of the license activation dialog from shared Compose
 * state. PaywallContent reads the busy flag, the last activation message with its error flag, the
 * license state and the trial state. It picks a single status card in a fixed order: active
 * license, then clock tampering, then active trial, and otherwise expired. Without an active
 * license it also shows three purchase packages and an activation card whose buttons only set the
 * dialog flags; the perk list is shown in every state. ActivationDialogButtons hands the key and
 * the same busy and message state to a remembered CaptureAction and closes the dialog through
 * StateSetterAction.
 */
package app.caregiver.ui

import app.camera3.SettingsAction
import c2.*
import e4.*
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.license.DirectLicenseUiState
import com.jalrolio.midosisoffline.license.TrialState
import app.di.AppContainer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import theme.ActivationBorder
import theme.ActivationSurface
import theme.BrandColor
import theme.BrandSurface
import theme.CardCornerRadius
import theme.DangerColor
import theme.DangerSurface
import theme.MutedColor
import theme.MutedSurface
import theme.PriceAccent
import theme.SuccessColor
import theme.SuccessSurface
import theme.TextPrimary
import theme.TextSecondary
import ui.AppNavRow
import ui.AppPrimaryActionButton
import ui.showSurfaceCard

// Body of the paywall screen.
@Composable
internal fun ColumnScope.PaywallContent(
    context: Context,
    isBusy: MutableState<Boolean>,
    resultMessage: MutableState<String?>,
    activationError: MutableState<Boolean>,
    licenseState: State<DirectLicenseUiState>,
    trialState: State<TrialState>,
    showActivationDialog: MutableState<Boolean>,
    showKeyRequestDialog: MutableState<Boolean>,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CardCornerRadius),
        shadowElevation = 2.dp,
        border = BorderStroke(1.5.dp, BrandColor),
    ) {
        Text(
            text = stringResource(R.string.app_name),
            color = TextPrimary,
        )
    }
    Text(
        text = stringResource(R.string.paywall_headline),
        color = TextPrimary,
        style = MaterialTheme.typography.headlineLarge,
    )
    // The loading card appears only while isBusy is true, which LicenseActivationCoroutine holds
    // for the whole activate call.
    if (readFlag(isBusy)) {
        showSurfaceCard(
            background = BrandSurface,
            border = BrandColor,
        ) {
            Text(
                text = stringResource(R.string.direct_loading_label),
                color = TextPrimary,
            )
        }
    }
    // A null message means no banner; LicenseActivationCoroutine sets it to null at the start of
    // each attempt, so an old result disappears while a new request runs.
    if (resultMessage.value != null) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16),
            color = if (activationError.value) {
                DangerSurface
            } else {
                SuccessSurface
            },
            border = BorderStroke(
                1.5.dp,
                if (activationError.value) {
                    DangerColor
                } else {
                    SuccessColor
                },
            ),
        ) {
            // orEmpty is needed because value is a mutable state property, so the null check above
            // does not smart-cast it to String.
            Text(
                text = resultMessage.value.orEmpty(),
                color = TextPrimary,
            )
        }
    }
    // Branch order matters: an active license hides every trial state, and a tampered clock is
    // reported before the trial's own active flag is checked.
    if (licenseState.value.isActive) {
        showSurfaceCard(
            background = SuccessSurface,
            border = SuccessColor,
        ) {
            Text(
                text = stringResource(R.string.direct_license_active),
                color = TextPrimary,
                textAlign = TextAlign.Center,
            )
        }
    } else if (trialState.value.clockTampered) {
        showSurfaceCard(
            background = DangerSurface,
            border = DangerColor,
        ) {
            Text(
                text = stringResource(R.string.direct_trial_clock_tampered),
                color = TextPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    } else if (trialState.value.isActive) {
        showSurfaceCard(
            background = BrandSurface,
            border = BrandColor,
        ) {
            // daysRemaining is formatted with Locale.US so the digits stay ASCII on any device
            // locale; for example 5 becomes "5" before being inserted into the localized string.
            Text(
                text = stringResource(
                    R.string.direct_trial_days_left,
                    String.format(Locale.US, "%d", trialState.value.daysRemaining),
                ),
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // Reached only when there is no active license, no clock tampering and no active trial.
        showSurfaceCard(
            background = MutedSurface,
            border = MutedColor,
        ) {
            Text(
                text = stringResource(R.string.direct_trial_expired),
                color = TextPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
    // Prices, packages and the activation card show only without an active license; once active,
    // only the status card and perks remain.
    if (!licenseState.value.isActive) {
        Text(
            text = stringResource(R.string.direct_price_badge),
            color = PriceAccent,
            fontWeight = FontWeight.l,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = stringResource(R.string.direct_price_details),
            color = TextSecondary,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Each package gives SettingsAction a different integer (2, 3 and 4 for the three
        // buttons). remember keyed on context keeps one action instance across recompositions, and
        // every package button is disabled while an activation is running.
        PaywallPackageButton(
            title = stringResource(R.string.direct_pass_couple_title),
            price = stringResource(R.string.direct_pass_couple_price),
            badge = stringResource(R.string.direct_pass_couple_devices),
            description = stringResource(R.string.direct_pass_couple_body),
            cta = stringResource(R.string.direct_pass_couple_cta),
            pill = stringResource(
                R.string.direct_pass_recommended_badge,
            ),
            primary = true,
            enabled = !isBusy.value,
            action = remember(
                context,
            ) {
                SettingsAction(context, 2)
            },
        )
        PaywallPackageButton(
            title = stringResource(R.string.direct_pass_individual_title),
            price = stringResource(R.string.direct_pass_individual_price),
            badge = stringResource(R.string.direct_pass_individual_devices),
            description = stringResource(R.string.direct_pass_individual_body),
            cta = stringResource(R.string.direct_pass_individual_cta),
            pill = null,
            primary = false,
            enabled = !isBusy.value,
            action = remember(context) {
                SettingsAction(context, 3)
            },
        )
        PaywallPackageButton(
            title = stringResource(R.string.direct_pass_family_title),
            price = stringResource(R.string.direct_pass_family_price),
            badge = stringResource(R.string.direct_pass_family_devices),
            description = stringResource(R.string.direct_pass_family_body),
            cta = stringResource(R.string.direct_pass_family_cta),
            pill = null,
            primary = false,
            enabled = !isBusy.value,
            action = remember(
                context,
            ) {
                SettingsAction(context, 4)
            },
        )
        showSurfaceCard(
            background = ActivationSurface,
            border = ActivationBorder,
        ) {
            Text(
                text = stringResource(R.string.direct_activation_title),
                color = TextPrimary,
            )
            Text(
                text = stringResource(R.string.direct_activation_body),
                color = TextSecondary,
            )
            // This button only opens the activation dialog; the activation itself is started from
            // ActivationDialogButtons.
            AppPrimaryActionButton(
                text = stringResource(R.string.direct_activate_button),
                action = { showActivationDialog.value = true },
                icon = f9.i0_2.a(),
                color = SuccessColor,
                enabled = !isBusy.value,
            )
            // Only sets the key-request dialog flag; this card offers nothing else.
            AppNavRow(
                text = stringResource(R.string.direct_key_request_support_button),
                action = { showKeyRequestDialog.value = true },
            )
        }
    }
    // The perks sit outside the license check, so they render whatever the license or trial state
    // is.
    PaywallPerk(
        icon = f9.d1_2.a(),
        title = stringResource(R.string.paywall_perk_caregiver_title),
        description = stringResource(R.string.paywall_perk_caregiver_body),
    )
    PaywallPerk(
        icon = f9.l0_2.a(),
        title = stringResource(R.string.paywall_perk_drive_title),
        description = stringResource(R.string.paywall_perk_drive_body),
    )
    PaywallPerk(
        icon = f9.f0_2.a(),
        title = stringResource(R.string.paywall_perk_annual_title),
        description = stringResource(R.string.paywall_perk_annual_body),
    )
    PaywallPerk(
        icon = f9.t0_2.a(),
        title = stringResource(R.string.paywall_perk_2_title),
        description = stringResource(R.string.paywall_perk_2_body),
    )
    PaywallPerk(
        icon = f9.c1_2.a(),
        title = stringResource(R.string.paywall_perk_1_title),
        description = stringResource(R.string.paywall_perk_1_body),
    )
}

// Buttons of the license activation dialog.
@Composable
internal fun ColumnScope.ActivationDialogButtons(
    context: Context,
    coroutineScope: CoroutineScope,
    licenseKey: MutableState<String>,
    isBusy: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    resultMessage: MutableState<String?>,
    activationError: MutableState<Boolean>,
    container: AppContainer,
) {
    // remember is keyed on the scope, container and context but not on the state objects, so the
    // same CaptureAction is reused while those three stay equal. The trailing let wraps it in a ()
    // -> Unit lambda that calls the action and discards its result.
    AppPrimaryActionButton(
        text = stringResource(R.string.direct_activate_button),
        action = remember(
            coroutineScope,
            container,
            context,
        ) {
            CaptureAction(
                context,
                coroutineScope,
                licenseKey,
                showDialog,
                isBusy,
                resultMessage,
                activationError,
                container,
            )
        }.let { { it(); Unit } },
        icon = f9.i0_2.a(),
        color = SuccessColor,
        enabled = licenseKey.value.isNotBlank() && !readFlag(isBusy),
    )
    AppNavRow(
        text = stringResource(R.string.action_cancel),
        action = remember {
            // remember has no keys here, so the showDialog state captured on first composition is
            // the one this action keeps using.
            StateSetterAction(5, showDialog)
        },
    )
}
