/*
 * Builds the paywall screen: the route delegates to a composable that observes license and trial
 * state from the container and keeps dialog flags and key-entry state in remembered MutableStates.
 * The screen body opens overlays by setting those flags, and each overlay's dismiss callback
 * clears its own flag. QR results and the manual-key dialog write to the same key input and
 * activation state. The remaining helpers draw a message card and a selectable option card.
 */
@file:JvmName("PaywallScreenKt")

package app.caregiver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ColumnScope
import app.ui.AppScreen
import app.ui.ScanQrButton
import app.ui.theme.ColorPalette
import ui.showSurfaceCard
import app.di.AppContainer
import com.jalrolio.midosisoffline.R

@Composable
fun PaywallRoute(container: AppContainer, onBack: () -> Unit) {
    PaywallContent(container = container, onBack = onBack)
}

@Composable
fun PaywallContent(container: AppContainer, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsState recomposes this screen whenever either manager emits a new state.
    val licenseState = container.licenseManager.state.collectAsState()
    val trialState = container.trialManager.state.collectAsState()

    // Each flag below gates one overlay further down, and the state objects themselves are passed
    // on so that nested content can flip them.
    val showAlreadyHaveKey = remember { mutableStateOf(false) }
    val showScanQr = remember { mutableStateOf(false) }
    val showKeyRequest = remember { mutableStateOf(false) }
    val showManualKey = remember { mutableStateOf(false) }
    val licenseKeyInput = remember { mutableStateOf("") }
    // The QR handler and the manual-key buttons both receive these three activation states.
    val isActivating = remember { mutableStateOf(false) }
    val activationMessage = remember { mutableStateOf<String?>(null) }
    val activationError = remember { mutableStateOf(false) }

    // The Unit key means the effect starts once when this screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        PaywallEffect(container = container)
    }

    AppScreen(
        title = stringResource(R.string.paywall_title),
        onNavigationClick = onBack,
    ) {
        PaywallContent(context, isActivating, activationMessage, activationError, licenseState, trialState, showAlreadyHaveKey, showKeyRequest)
    }

    // While this flag is true, the dialog stays composed and visible.
    if (showAlreadyHaveKey.value) {
        AppDialog(
            title = stringResource(R.string.direct_already_have_key_title),
            onDismiss = { showAlreadyHaveKey.value = false },
            actions = {},
            content = {
                Text(stringResource(R.string.direct_activate_options_subtitle))
                DirectKeyDialogContent(showAlreadyHaveKey, showScanQr, showManualKey, 1)(this)
            },
        )
    }

    if (showScanQr.value) {
        // Keyed on scope, context and container, so the handler is created once and reused across
        // recompositions unless one of those changes.
        val handler = remember(scope, context, container) {
            DecodeResultHandler(context, scope, showScanQr, isActivating, activationMessage, activationError, licenseKeyInput, container)
        }
        ScanQrButton(
            title = stringResource(R.string.direct_scan_qr_button),
            hint = stringResource(R.string.direct_scan_qr_hint),
            onResult = handler,
            onDismiss = { showScanQr.value = false }
        )
    }

    // The manual dialog edits the same licenseKeyInput that the QR handler also receives.
    if (showManualKey.value) {
        AppDialog(
            title = stringResource(R.string.direct_manual_key_button),
            onDismiss = { showManualKey.value = false },
            actions = {},
            content = {
                @Suppress("UNCHECKED_CAST")
                (OnboardingScreenContent(5, licenseKeyInput as MutableState<Any?>) as @Composable ColumnScope.() -> Unit)()
                ActivationDialogButtons(context, scope, licenseKeyInput, isActivating, showManualKey, activationMessage, activationError, container)
            },
        )
    }
}

@Composable
fun PaywallMessage(color: e3.f_2, title: String, description: String) {
    // The description is passed before the color and title here.
    showSurfaceCard {
        StatusTextCard(description, color, title)
    }
}

@Composable
fun PaywallButton(
    text: String,
    buttonPrice: String,
    borderColor: String?,
    description: String,
    trialStatus: String,
    status: String?,
    isElevated: Boolean,
    isFilled: Boolean,
    onClick: () -> Unit
) {
    // The highlighted option uses its own container and content colors
    val fillColor = if (isElevated) ColorPalette.HighlightedContainer else ColorPalette.DefaultContainer
    // The content color also serves as the card border.
    val contentColor = if (isElevated) ColorPalette.HighlightedContent else ColorPalette.DefaultContent
    val accentColor = if (isElevated) ColorPalette.HighlightedContent else ColorPalette.DefaultContent
    showSurfaceCard(
        background = fillColor,
        border = contentColor
    ) {
        // The accent color's value goes in as a Long, and a null borderColor becomes an empty
        // string.
        @Suppress("UNCHECKED_CAST")
        (DeviceInfoCardContent(status, text, isElevated, buttonPrice, description, trialStatus, onClick, accentColor.value.toLong(), isFilled, borderColor ?: "") as @Composable ColumnScope.() -> Unit)()
    }
}
