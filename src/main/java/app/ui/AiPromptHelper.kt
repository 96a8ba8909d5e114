/*
 * Builds a text prompt in one of five languages that asks an AI assistant to explain a medication,
 * and hands it to other apps through the system share sheet. buildDisplayLabel merges name, active
 * ingredient, strength and, when no distinct ingredient is given, a few lines of captured box text
 * into one label separated by " / ". buildAiPrompt puts that label between a fixed intro and outro
 * chosen by language. currentLanguage and normalizeLanguage reduce a locale to one of those
 * language codes. shareAiPrompt copies the prompt to the clipboard before opening a chooser, and
 * attaches the image only when the file can be turned into a content URI.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import app.medication.AiMedicationItem as MedicationItem
import app.medication.LocaleUtils
import com.jalrolio.midosisoffline.R
import java.io.File
import java.util.Locale

object AiPromptHelper {
    fun buildDisplayLabel(name: String, activeIngredient: String, strength: String, boxCapturedText: String): String {
        val cleanName = name.trim()
        // An ingredient equal to the name, ignoring case, is dropped so the label does not repeat
        // it, e.g. "Ibuprofeno" with "ibuprofeno" and "600 mg" gives "Ibuprofeno / 600 mg".
        val cleanAi = activeIngredient.trim().takeIf { it.isNotBlank() && !it.equals(cleanName, ignoreCase = true) }.orEmpty()
        val cleanStrength = strength.trim()
        return buildList {
            if (cleanName.isNotBlank()) add(cleanName)
            if (cleanAi.isNotBlank()) add(cleanAi)
            if (cleanStrength.isNotBlank()) add(cleanStrength)
            // Box text is used only when there is no separate ingredient, so it stands in for the
            // missing part.
            if (cleanAi.isBlank() && boxCapturedText.isNotBlank()) {
                // Lines are trimmed, lines under 2 characters or equal to the name or strength are
                // dropped, duplicates are removed ignoring case, and the first three are joined
                // and cut to 160 characters; e.g. "IBUPROFENO\n600
                // mg\nx\nComprimidos\ncomprimidos" with name "Ibuprofeno" and strength "600 mg"
                // leaves only "Comprimidos".
                val fallback = boxCapturedText.lines().map { it.trim() }.filter { it.length >= 2 && !it.equals(cleanName, ignoreCase = true) && !it.equals(cleanStrength, ignoreCase = true) }.distinctBy { it.lowercase() }.take(3).joinToString(" · ").take(160).trim()
                if (fallback.isNotBlank()) add(fallback)
            }
        }.joinToString(" / ")
    }

    fun buildAiPrompt(language: String?, name: String, activeIngredient: String, strength: String, boxCapturedText: String): String {
        val lang = normalizeLanguage(language)
        val display = buildDisplayLabel(name, activeIngredient, strength, boxCapturedText)
        // With every input blank the label is empty, so a generic noun keeps the sentence
        // readable.
        val medicineText = display.ifBlank { medicineNoun(lang) }
        val (intro, outro) = when (lang) {
            "en" -> "Research this medicine only to help me understand it better (I know this is educational information and does not replace my doctor): " to ". Explain in simple, short words: 1) What this medicine is for. 2) Most common side effects and when to tell the doctor."
            "fr" -> "Renseigne-toi sur ce médicament uniquement pour m'aider à mieux le comprendre (je sais que c'est uniquement informatif et que cela ne remplace pas mon médecin) : " to ". Explique-moi avec des mots simples et courts : 1) À quoi sert ce médicament. 2) Les effets secondaires les plus courants et quand prévenir le médecin."
            "de" -> "Recherchiere dieses Medikament nur, damit ich es besser verstehe (ich weiß, dass dies nur zur Information dient und meinen Arzt nicht ersetzt): " to ". Erkläre es mir in einfachen, kurzen Worten: 1) Wofür dieses Medikament gedacht ist. 2) Häufigste Nebenwirkungen und wann ich meinen Arzt informieren sollte."
            "it" -> "Cerca informazioni su questo medicinale solo per aiutarmi a capirlo meglio (so che è solo a scopo informativo e non sostituisce il mio medico): " to ". Spiegamelo con parole semplici e brevi: 1) A cosa serve questo medicinale. 2) Effetti indesiderati più comuni e quando avvisare il medico."
            else -> "Investiga esta medicina solo para ayudarme a entenderla mejor (sé que es solo información educativa y no sustituye a mi doctor): " to ". Explícame con palabras sencillas y cortas: 1) Para qué sirve esta medicina. 2) Efectos secundarios más comunes y cuándo avisar al médico."
        }
        // Each intro ends with ": " and each outro starts with ".", so the label sits between them
        // as one sentence.
        return intro + medicineText + outro
    }

    fun currentLanguage(context: Context): String =
        normalizeLanguage(LocaleUtils.resolveAppLanguage(context) ?: Locale.getDefault().language)

    fun shareAiPrompt(context: Context, prompt: String, imageFile: File?): Boolean {
        // Clipboard and toast failures are swallowed so they never stop the share from being
        // attempted.
        runCatching { context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), prompt)) }
        runCatching { android.widget.Toast.makeText(context, context.getString(R.string.ai_share_copied_toast), android.widget.Toast.LENGTH_LONG).show() }

        // Returns true only when startActivity ran without throwing, and false on any exception
        // inside this block.
        return runCatching {
            // A missing file, a directory or a zero-length file counts as no image.
            val image = imageFile?.takeIf { it.isFile && it.length() > 0 }
            // getUriForFile throws for files outside the provider's configured paths, and that
            // case falls back to a text-only share.
            val uri = image?.let { runCatching { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it) }.getOrNull() }
            val intent = Intent(Intent.ACTION_SEND)
            if (uri != null) {
                intent.type = "image/jpeg"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.putExtra(Intent.EXTRA_TEXT, prompt)
                // The URI is also set as clip data so the read grant added below covers it.
                intent.clipData = android.content.ClipData.newRawUri(context.getString(R.string.app_name), uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, prompt)
            }
            // NEW_TASK lets this start from a non-Activity context, and the grant is repeated on
            // the chooser intent itself.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.ai_consult_button)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (uri != null) addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            })
            true
        }.getOrDefault(false)
    }

    fun buildDistinctLabels(current: MedicationItem, others: List<MedicationItem>): List<String> =
        (listOf(current) + others).map { buildDisplayLabel(it.name, it.activeIngredient, it.strength, it.boxCapturedText) }.filter(String::isNotBlank).distinctBy { it.lowercase() }

    // Keeps only the language part of a tag such as "en-US" or "fr_CA"; unsupported languages fall back to Spanish
    private fun normalizeLanguage(language: String?): String = when (language?.trim()?.lowercase()?.substringBefore('-')?.substringBefore('_')) {
        "en" -> "en"; "fr" -> "fr"; "de" -> "de"; "it" -> "it"; else -> "es"
    }

    private fun medicineNoun(language: String): String = when (language) { "en" -> "this medicine"; "fr" -> "ce médicament"; "de" -> "dieses Medikament"; "it" -> "questo medicinale"; else -> "esta medicina" }
}
