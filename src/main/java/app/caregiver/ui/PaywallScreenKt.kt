package app.caregiver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.ScanQrButton
import app.ui.showActionDialog
import app.ui.showListItemRow
import app.ui.showSurfaceCard
import app.ui.theme.ColorPalette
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
    // Both states are collected so the screen recomposes whenever license or trial state emits.
    val licenseState by container.licenseManager.state.collectAsState()
    val trialState by container.trialManager.state.collectAsState()

    // These flags survive recomposition only, since plain remember does not keep them across
    // configuration changes.
    var showAlreadyHaveKey by remember { mutableStateOf(false) }
    var showScanQr by remember { mutableStateOf(false) }
    var showManualKey by remember { mutableStateOf(false) }
    var licenseKeyInput by remember { mutableStateOf("") }
    var isActivating by remember { mutableStateOf(false) }
    var activationMessage by remember { mutableStateOf<String?>(null) }
    var showToc by remember { mutableStateOf(false) }

    // Runs PaywallEffect once when this content enters composition; recompositions do not restart
    // it.
    LaunchedEffect(Unit) {
        PaywallEffect(container = container)
    }

    showListItemRow(
        description = stringResource(R.string.paywall_title),
        onNavigateBack = onBack,
        topContent = { MedicationCardContent(onBack, licenseState, isActivating, showAlreadyHaveKey) }
    ) {
        PaywallBody(context, isActivating, activationMessage, showToc, licenseState, trialState, showScanQr, showManualKey)
    }

    // Each dialog has its own flag, so more than one can be shown if several are true.
    if (showAlreadyHaveKey) {
        showActionDialog(
            title = stringResource(R.string.direct_already_have_key_title),
            onDismiss = { showAlreadyHaveKey = false },
            message = stringResource(R.string.direct_activate_options_subtitle),
            content = { DirectKeyDialogContent(showAlreadyHaveKey, showScanQr, showManualKey) },
            confirmButton = ProfileLambdaSetD.confirmButton
        )
    }

    // The scanner stays visible until onDismiss clears showScanQr.
    if (showScanQr) {
        // Rebuilt only when scope, context or container changes; other arguments are kept as first
        // passed.
        val handler = remember(scope, context, container) {
            DecodeResultHandler(context, scope, showScanQr, isActivating, activationMessage, showToc, licenseKeyInput, container)
        }
        ScanQrButton(
            title = stringResource(R.string.direct_scan_qr_button),
            hint = stringResource(R.string.direct_scan_qr_hint),
            onResult = handler,
            onDismiss = { showScanQr = false }
        )
    }

    if (showManualKey) {
        showActionDialog(
            title = stringResource(R.string.direct_manual_key_button),
            onDismiss = { showManualKey = false },
            message = stringResource(R.string.direct_manual_key_label),
            content = { PaywallBody(context, scope, licenseKeyInput, isActivating, showManualKey, activationMessage, showToc, container) },
            confirmButton = { OnboardingScreenContent(licenseKeyInput) }
        )
    }
}

@Composable
fun PaywallButton(
    text: String,
    buttonPrice: String,
    borderColor: String?,
    description: String,
    trialStatus: String,
    status: String,
    isElevated: Boolean,
    isFilled: Boolean,
    onClick: () -> Unit
) {
    // The highlighted option uses its own container and content colors
    val fillColor = if (isElevated) ColorPalette.HighlightedContainer else ColorPalette.DefaultContainer
    val contentColor = if (isElevated) ColorPalette.HighlightedContent else ColorPalette.DefaultContent
    // Accent follows the same elevated choice as contentColor, so both always use the same color.
    val accentColor = if (isElevated) ColorPalette.HighlightedContent else ColorPalette.DefaultContent
    showSurfaceCard(
        color = fillColor,
        contentColor = contentColor
    ) {
        DeviceInfoCardContent(status, text, isElevated, buttonPrice, description, trialStatus, onClick, accentColor, isFilled, borderColor)
    }
}

@Composable
fun PaywallMessage(color: e3.f_2, title: String, description: String) {
    showSurfaceCard {
        StatusTextContent(description, color, title)
    }
}
