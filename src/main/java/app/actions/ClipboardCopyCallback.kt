package app.actions

import android.content.Context
import app.medication.IntentLauncher

/** Hands [text] on from a screen's button; [kind] 9 sends it through WhatsApp (the caregiver code). */
class ClipboardCopyCallback(private val context: Context, private val kind: Int, private val text: String) : () -> Unit {
    override fun invoke() {
        if (kind == 9) IntentLauncher.shareToWhatsApp(context, text, "")
    }
}
