package app.ui.screens

import android.content.Context
import app.di.AppContainer
import app.medication.IntentLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The caregiver card's WhatsApp button: shares today's dose summary (no number given: the app's chooser). */
class WhatsAppNotifyAction(val scope: CoroutineScope, val context: Context, val container: AppContainer) : () -> Unit {
    override fun invoke() {
        scope.launch { IntentLauncher.shareToWhatsApp(context, container.medicationRepository.buildCaregiverSummary(), "") }
    }
}
