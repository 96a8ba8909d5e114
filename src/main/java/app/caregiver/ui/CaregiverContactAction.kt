/*
 * Turns a monitored patient's state into a contact action. Invoke dispatches on caseIndex either
 * to the dialer, prefilled with the linked contact's phone, or to a WhatsApp message sent through
 * IntentLauncher.
 */
package app.caregiver.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.medication.IntentLauncher
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState
import com.jalrolio.midosisoffline.caregiver.TrafficLightStatus

// caseIndex 0 dials the contact; any other value opens WhatsApp.
internal class CaregiverContactAction(
    private val patientState: MonitoredPatientState,
    private val context: Context,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> runCaregiverContactCall(patientState, context)
            else -> runCaregiverContactWhatsApp(patientState, context)
        }
    }
}

private fun runCaregiverContactCall(patientState: MonitoredPatientState, context: Context) {
    val phone = patientState.link.contactPhone.trim()
    // A blank or whitespace-only phone gives a bare "tel:" URI, so the dialer opens empty. The
    // number is URI-encoded so that characters such as "+" or "#" survive parsing.
    val uri = if (phone.isNotEmpty()) Uri.parse("tel:${Uri.encode(phone)}") else Uri.parse("tel:")
    // runCatching swallows a failure to start the dialer, such as no app handling ACTION_DIAL.
    // NEW_TASK is required when starting an activity from a non-Activity context.
    runCatching {
        context.startActivity(
            Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

private fun runCaregiverContactWhatsApp(patientState: MonitoredPatientState, context: Context) {
    // Only the first DELAYED dose in list order supplies the medication and time. With none, the
    // plain greeting is sent.
    val delayed = patientState.doses.firstOrNull { it.light == TrafficLightStatus.DELAYED }
    val message = if (delayed != null) {
        context.getString(
            R.string.caregiver_whatsapp_check_message,
            patientState.link.patientName,
            delayed.dose.medicationTitle,
            delayed.dose.scheduledTime,
        )
    } else {
        context.getString(
            R.string.caregiver_whatsapp_hello_message,
            patientState.link.patientName,
        )
    }
    IntentLauncher.shareToWhatsApp(context, message, patientState.link.contactPhone)
}
