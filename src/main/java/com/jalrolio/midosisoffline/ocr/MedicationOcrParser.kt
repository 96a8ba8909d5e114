package com.jalrolio.midosisoffline.ocr

import java.io.File
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Parser genérico de etiquetas de medicamentos (multi-idioma).
 *
 * Extrae solo piezas mínimamente útiles para que el usuario edite:
 * - name: Nombre comercial / marca.
 * - ingredient: Principio activo.
 * - strength: Concentración (ej. "500 mg", "10 mL", "5 mg/mL").
 */
object MedicationOcrParser {

    // Strength / concentration with units (mg, mcg, mL, UI, %, g, IU…)
    private val strengthRegex = Regex(
        """(?i)\b(\d+(?:[.,]\d+)?\s*(?:(?:mg|mcg|µg|ug|g|ml|ui|iu)\b|%)(?:\s*/\s*\d*(?:[.,]\d+)?\s*(?:ml|g|mg)\b)?)"""
    )

    // Pure numbers, codes, hashes, or garbage symbols only
    private val pureNumberOrCodeRegex = Regex("""^[\d\s\-./#:+*()]+$""")

    // Expiry, lot or registration markers within a line
    private val expiryOrLotRegex = Regex(
        """(?i)\b(lote|lot|cad|caducidad|exp|expiry|verwendbar|ch\.?-?b\.?|reg\.?\s*san|pzn|gtin|ean|ndc|cip|aic)\b"""
    )

    // Ingredient label prefixes in all supported languages
    private val ingredientPrefixRegex = Regex(
        """(?i)^(?:f[oó]rmula|sustancia(?:\s+activa)?|principio\s+activo|principio\s+attivo|composici[oó]n|ingrediente\s+activo|cada\s+(?:tableta|comprimido|c[aá]psula|capsula|gragea|sobre|ml)\s+contiene|active\s+ingredients?|contains|wirkstoffe?|arzneilich\s+wirksamer\s+bestandteil|substance\s+active|principe\s+actif|chaque\s+(?:comprim[eé]|g[eé]lule)\s+contient|ogni\s+(?:compressa|capsula)\s+contiene)\s*[:\-]?\s*"""
    )

    // Excipient tail (text after the ingredient section starts)
    private val excipientTailRegex = Regex(
        """(?i)\b(?:excipientes?|c\.?\s*b\.?\s*p\.?|q\.?\s*s\.?\s*p\.?|inactive\s+ingredients?|sonstige\s+bestandteile)\b.*$"""
    )

    // Noise phrases to exclude from name/ingredient candidates
    private val noisePhrases = listOf(
        // Spanish
        "caja con", "frasco con",
        "blister", "blíster",
        "tabletas", "tableta", "comprimidos", "comprimido",
        "cápsulas", "capsulas", "cápsula", "capsula",
        "grageas", "sobres",
        "ampolletas", "jarabe", "suspensión", "suspension", "solución", "solucion",
        "vía oral", "via oral", "vía de administración", "via de administracion",
        "uso oral", "venta bajo receta", "su venta requiere receta",
        "receta médica", "receta medica",
        "mantén" + "gase fuera del alcance", "mantenga" + "se fuera del alcance",
        "no se deje al alcance",
        "consérvese", "conservese", "almacénese",
        "hecho en", "elaborado por", "fabricado por",
        "laboratorio", "laboratorios", "distribuido por",
        "fórmula", "formula",
        "cada tableta contiene", "cada comprimido contiene", "cada cápsula contiene",
        "excipiente", "cbp", "c.b.p",
        "dosis la que el médico", "consulte a su médico", "consulte a su medico",
        "registro sanitario",
        "genérico", "generico",
        // English
        "box of", "pack of", "bottle of",
        "tablets", "tablet", "film-coated",
        "capsules", "capsule", "caplets", "softgels", "lozenges",
        "oral use", "for oral administration", "take by mouth",
        "keep out of reach", "keep out of the reach",
        "store below", "store at room temperature",
        "rx only", "prescription only",
        "manufactured by", "distributed by",
        "active ingredient", "inactive ingredients",
        "directions", "warnings", "do not exceed",
        "see package insert", "pharmacist",
        "ndc",
        // German
        "packung", "filmtabletten", "tabletten", "hartkapseln", "weichkapseln",
        "kapseln", "brausetabletten", "tropfen",
        "zum einnehmen", "orale anwendung",
        "für" + " kinder unzug" + "änglich", "fue" + "r kinder unzug" + "aenglich",
        "unzug" + "änglich aufbewahren",
        "apothekenpflichtig", "verschreibungspflichtig",
        "wirkstoff", "arzneimittel", "packungsbeilage",
        "beachten sie die", "nicht über",
        "hergestellt von",
        "stück", "stueck", "n1", "n2", "n3",
        // French
        "boîte de", "boite de", "flacon de",
        "comprimés", "comprimes", "comprimé",
        "gélules", "gelules", "gélule",
        "sachets", "pelliculés", "pellicules",
        "voie orale", "usage oral",
        "tenir hors de portée", "tenir hors de la portée",
        "ne pas laisser à la portée",
        "médicament", "medicament",
        "liste i", "liste ii", "sur ordonnance",
        "lire la notice",
        "conserver à",
        "laboratoires", "titulaire",
        "substance active", "principe actif",
        // Italian
        "scatola da", "confezione da",
        "compresse", "compressa", "rivestite",
        "capsule", "capsula", "bustine", "gocce",
        "uso orale", "per uso orale",
        "tenere fuori dalla portata", "fuori dalla vista",
        "medicinale", "ricetta medica",
        "leggere il foglio",
        "conservare a",
        "principio attivo",
        "prodotto da",
        "farmaco",
        "a.i.c."
    )

    // Trailing words to strip from a name candidate
    private val trailingFormWordsRegex = Regex(
        """(?i)\b(tabletas?|comprimidos?|c[aá]psulas?|tablets?|capsules?|filmtabletten|tabletten|kapseln|comprim[eé]s?|g[eé]lules?|compresse|oral|uso\s+oral|usp|bp|xr|sr|er|retard|duo|plus|forte)\b.*$"""
    )

    // Pharmaceutical molecule fragments used for scoring ingredient candidates
    private val pharmaIngredientPattern = Regex(
        """(?i)(?:sart[aá]n|pril|statin[ae]?|prazol[eo]?|cilin[ae]?|cillin|micin[ae]?|mycin|prof[eé]n[eo]?|profen|paracetam|acetaminoph|metform|amlodip|losart|valsart|telmisart|omepraz|pantopraz|esomepraz|atorvast|simvast|rosuvast|amoxic|azitrom|azithrom|ciproflox|levotirox|levothyrox|diclofen|naprox|ketorol|clopidog|enalap|ramipr|lisinop|bisoprol|metoprol|atenol|furosem|hidroclorotiaz|hydrochlorothiaz|espironolact|insulina?|insulin|clorhidrato|hydrochloride|pot[aá]sico|s[oó]dico|clavul[aá]nico|clavulan|maleato|fumarato|mesilato|besilato|acetilsalic|[aá]cido|acid\b|s[aä]ure\b|vitamina?|vitamin)"""
    )

    private fun capitalizeNameWord(word: String): CharSequence {
        // Casing follows the device's default locale.
        val lower = word.lowercase(Locale.getDefault()).replaceFirstChar {
            if (it.isLowerCase()) {
                it.titlecase(Locale.getDefault())
            } else {
                it.toString()
            }
        }
        return lower
    }

    private fun capitalizeIngredientWord(word: String): CharSequence = if (word == "/" || word == "+") {
        word
    } else {
        word.lowercase(Locale.getDefault()).replaceFirstChar {
            if (it.isLowerCase()) {
                it.titlecase(Locale.getDefault())
            } else {
                it.toString()
            }
        }
    }

    private fun buildCleanBoxText(boxes: List<OcrLayoutSorter.Box>): String {
        val seen = LinkedHashSet<String>()
        val lines = mutableListOf<String>()
        for (b in boxes) {
            val t = OcrTextSanitizer.cleanForOcr(b.text)
            // Dedupe is case-insensitive and keeps the first spelling seen.
            if (t.length < 2 || pureNumberOrCodeRegex.matches(t)) continue
            if (expiryOrLotRegex.containsMatchIn(t.lowercase())) continue
            val k = t.lowercase()
            if (seen.add(k)) lines.add(t)
            // At most 12 lines, then the joined text is cut to 600 characters.
            if (lines.size >= 12) break
        }
        return lines.joinToString("\n").take(600).trim()
    }

    private fun cleanIngredientCandidate(raw: String): String? {
        var t = OcrTextSanitizer.cleanForOcr(raw)
        if (t.length < 2) return null
        val lower = t.lowercase()
        if (expiryOrLotRegex.containsMatchIn(lower)) return null
        t = ingredientPrefixRegex.replace(t, " ")
        t = excipientTailRegex.replace(t, " ")
        val withoutStrength = strengthRegex.replace(t, " ")
        // The form-word pattern removes from the first match to the end: "Losartán Tabletas"
        // becomes "Losartán".
        val withoutForm = trailingFormWordsRegex.replace(withoutStrength, " ").trim()
        // Algunas marcas vienen como "Amlodipino y Valsartán", etc. conservamos si tiene letras útiles.
        t = if (withoutForm.count { it.isLetter() } >= 3) withoutForm else withoutStrength
        t = Pattern.compile("[®™©*•|]+").matcher(t).replaceAll(" ")
        // Spacing "/" and "+" as separate tokens lets the split below pass them through unchanged.
        t = Pattern.compile("\\s*/\\s*").matcher(t).replaceAll(" / ")
        t = Pattern.compile("\\s*\\+\\s*").matcher(t).replaceAll(" + ")
        t = Pattern.compile("\\s+").matcher(t).replaceAll(" ")
        t = t.trim(' ', '-', '/', '+', ',', '.', ':', ';', '(', ')')
        // Ingredients must be 3 to 64 characters with at least 3 letters.
        if (t.length < 3 || t.length > 64 || t.count { it.isLetter() } < 3) return null
        if (pureNumberOrCodeRegex.matches(t)) return null
        val tl = t.lowercase()
        if (noisePhrases.any { tl.contains(it) }) return null
        val letters = t.filter { it.isLetter() }
        if (letters.isEmpty()) return t
        // Only all-capital text is re-cased: "AMOXICILINA + ÁC. CLAVULÁNICO" becomes "Amoxicilina
        // + Ác. Clavulánico"; mixed case is kept as read.
        return if (letters.all { it.isUpperCase() }) {
            t.split(" ").joinToString(" ") { token ->
                when (token) {
                    "/", "+" -> token
                    else -> capitalizeIngredientWord(token)
                }
            }
        } else {
            t
        }
    }

    private fun cleanNameCandidate(raw: String): String? {
        var t = OcrTextSanitizer.cleanForOcr(raw)
        // Noise is checked on the raw line and again after stripping, since removing strength and
        // form words can leave only noise.
        if (isNoise(t)) return null
        val withoutStrength = strengthRegex.replace(t, " ")
        val withoutForm = trailingFormWordsRegex.replace(withoutStrength, " ").trim()
        // Si quitar la forma farmacéutica deja muy pocas letras, se conserva el texto previo.
        t = if (withoutForm.count { it.isLetter() } >= 3) withoutForm else withoutStrength
        t = Pattern.compile("[®™©*•|]+").matcher(t).replaceAll(" ")
        t = Pattern.compile("\\s+").matcher(t).replaceAll(" ")
        t = t.trim(' ', '-', '/', ',', '.', ':', ';', '(', ')')
        // Names must be 2 to 48 characters with at least 2 letters.
        if (t.length < 2 || t.length > 48 || t.count { it.isLetter() } < 2) return null
        if (isNoise(t)) return null
        val letters = t.filter { it.isLetter() }
        if (letters.isEmpty()) return t
        return if (letters.all { it.isUpperCase() }) {
            t.split(" ").joinToString(" ") { capitalizeNameWord(it) }
        } else {
            t
        }
    }

    private fun findActiveIngredient(
        sortedBoxes: List<OcrLayoutSorter.Box>,
        rawBoxes: List<OcrLayoutSorter.Box>,
        nameBox: OcrLayoutSorter.Box?,
        strengthBox: OcrLayoutSorter.Box?,
        selectedName: String?
    ): String? {
        var bestIngredient: String? = null
        var bestScore = 0
        val nn = if (selectedName != null) normalizeForCompare(selectedName) else null

        // Fase 1: Buscar por prefijo explícito ("Fórmula:", "Active ingredient:", etc.)
        for ((i, b) in sortedBoxes.withIndex()) {
            val t = OcrTextSanitizer.cleanForOcr(b.text)
            if (!ingredientPrefixRegex.containsMatchIn(t)) continue
            // Extract what follows the prefix on the same line, or look at next box
            val after = ingredientPrefixRegex.replace(t, "").trim()
            val candidate = cleanIngredientCandidate(after)
            // Phase 1 returns the first usable prefixed line in reading order; text equal to the
            // chosen name is skipped.
            if (candidate != null && !sameNormalized(candidate, nn)) return candidate
            // Prefix found but no inline text → next box might be the ingredient
            if (after.length < 3 && i + 1 < sortedBoxes.size) {
                val next = cleanIngredientCandidate(sortedBoxes[i + 1].text)
                if (next != null && !sameNormalized(next, nn)) return next
            }
        }

        // Fase 2: cajas que contienen una dosis (ej. "Amoxicilina + Ac. Clavulánico 500 mg").
        for (b in rawBoxes) {
            if (strengthRegex.containsMatchIn(b.text)) {
                val candidate = cleanIngredientCandidate(b.text)
                if (candidate != null && !sameNormalized(candidate, nn)) return candidate
            }
        }

        // Fase 3: Scoring búsqueda por proximidad y tamaño (fallback general).
        val heights = rawBoxes.firstOrNull()?.height?.coerceAtLeast(1) ?: 1
        for (b in rawBoxes) {
            if (b === nameBox) continue
            val candidate = cleanIngredientCandidate(b.text) ?: continue
            if (sameNormalized(candidate, nn)) continue
            // The final cutoff of 25 is met by the molecule pattern alone, by strength proximity
            // alone, or by the name window and height together; one 15-point signal alone never
            // passes.
            var score = 0
            if (pharmaIngredientPattern.containsMatchIn(candidate)) score += 45
            // A box earns 25 when its centre lies within three times the taller of the two heights
            // from the strength box's centre; heights of 20 and 30 allow a gap of up to 90.
            if (strengthBox != null && abs(b.centerY - strengthBox.centerY) <= maxOf(b.height, strengthBox.height) * 3) score += 25
            // The window runs from the name box's top to two of its heights below its bottom; with
            // top 100, bottom 140 and height 40, tops from 100 to 220 earn 15.
            if (nameBox != null && b.top >= nameBox.top && b.top <= nameBox.bottom + nameBox.height * 2) score += 15
            // heights is the tallest box's height, because rawBoxes arrives sorted tallest first;
            // a box of 12 against a tallest of 40 reaches the 30% mark.
            if (b.height >= heights * 0.30f) score += 15
            // The strict comparison keeps the earlier box on a tie, which is the taller one in
            // this order.
            if (score > bestScore) {
                bestScore = score
                bestIngredient = candidate
            }
        }
        // Evita sugerir cualquier texto largo que no tenga apariencia de principio activo.
        return bestIngredient.takeIf { bestScore >= 25 }
    }

    private fun findStrengthBox(sortedBoxes: List<OcrLayoutSorter.Box>): Pair<OcrLayoutSorter.Box, String>? {
        // The first box in the given order with a strength wins; lines carrying lot, expiry or
        // registration markers are skipped so their numbers are not taken as a dose.
        for (b in sortedBoxes) {
            val lower = b.text.lowercase()
            if (expiryOrLotRegex.containsMatchIn(lower)) continue

            val m = strengthRegex.find(b.text)
            if (m != null) {
                // Group 1 includes an optional per-unit denominator such as "/ 5 mL".
                val strength = normalizeStrength(m.groupValues[1])
                return Pair(b, strength)
            }
        }
        return null
    }

    private fun normalizeForCompare(s: String): String {
        val nfd = Normalizer.normalize(s.trim(), Normalizer.Form.NFD)
        // Accents are removed after NFD decomposition, then case and spacing folded: "Losartán
        // Potásico" becomes "losartan potasico".
        val diacriticeRegex = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        val sinAcento = diacriticeRegex.matcher(nfd).replaceAll("")
        return Pattern.compile("\\s+").matcher(sinAcento.lowercase()).replaceAll(" ")
    }

    /**
     * b must already be normalized; a null or blank b never matches.
     */
    private fun sameNormalized(a: String, b: String?): Boolean = !b.isNullOrBlank() && normalizeForCompare(a) == b

    private fun normalizeStrength(raw: String): String {
        // Normaliza espaciado y mayúsculas en el sufijo de la unidad.
        // Mantiene números como vienen (OCR ya vino en forma legible).
        var s = raw.trim()
        // Algunas etiquetas OCR traen dobles/triples espacios: normalizamos para consistencia visual.
        s = Pattern.compile("\\s+").matcher(s).replaceAll(" ")
        // A unit is matched when no letter precedes it, so a unit glued to its number is also
        // re-cased here.
        s = Pattern.compile("(?i)(?<![a-z])mcg\\b|(?<![a-z])ug\\b").matcher(s).replaceAll("mcg")
        s = Pattern.compile("(?i)(?<![a-z])mg\\b").matcher(s).replaceAll("mg")
        s = Pattern.compile("(?i)(?<![a-z])ml\\b").matcher(s).replaceAll("mL")
        s = Pattern.compile("(?i)(?<![a-z])ui\\b").matcher(s).replaceAll("UI")
        s = Pattern.compile("(?i)(?<![a-z])iu\\b").matcher(s).replaceAll("IU")
        // Runs after unit casing so "500mg" becomes "500 mg" and "5mg/ml" becomes "5 mg/mL"; the
        // denominator unit has no digit before it and stays unspaced.
        s = Pattern.compile("(?i)(?<=\\d)\\s*(mg|mcg|g|mL|UI|IU)").matcher(s).replaceAll(" $1")
        return s
    }

    suspend fun analyzePhotoFile(
        engine: OcrEngine,
        file: File
    ): OcrMedicationSuggestion {
        val boxes = engine.recognizeBoxes(file)
        // A null result from the engine is treated as no boxes and yields the empty suggestion.
        return parse(boxes ?: emptyList())
    }

    /**
     * Limpieza de un bloque de texto en una sola línea. Si solo queda ruido -> true.
     */
    internal fun isNoise(text: String): Boolean {
        val t = OcrTextSanitizer.cleanForOcr(text)
        if (t.length < 2 || pureNumberOrCodeRegex.matches(t)) return true
        val lower = t.lowercase()
        if (expiryOrLotRegex.containsMatchIn(lower)) return true
        // Matching is by substring, so a phrase also rejects any line where it appears inside a
        // longer word.
        if (noisePhrases.any { lower.contains(it) }) return true

        // Descartar candidates que no tengan suficientes letras “reales”
        val lettersOnly = strengthRegex.replace(t, "")
        // Letters inside the strength text do not count, so a line that is only "500 mg" is noise.
        val letters = lettersOnly.trim(' ', '-', '/', ',', '.', '(', ')').count { it.isLetter() }
        return letters < 2
    }

    /**
     * Parse principal: Entrada list<Box> con texto + bbox -> OcrMedicationSuggestion.
     */
    fun parse(boxes: List<OcrLayoutSorter.Box>): OcrMedicationSuggestion {
        if (boxes.isEmpty()) {
            return OcrMedicationSuggestion(
                suggestedName = null,
                suggestedStrength = null,
                candidateLines = emptyList(),
                suggestedActiveIngredient = null,
                boxCapturedText = ""
            )
        }

        // Expand OCR boxes by newline so one-line noise (“Fórmula...”)
        // does not poison a later usable Ingredient line within the same box.
        val expandedBoxes = mutableListOf<OcrLayoutSorter.Box>()
        for (b in boxes) {
            val lines = b.text.lines()
                .map { OcrTextSanitizer.cleanForOcr(it) }
                .filter { it.isNotEmpty() }
            // Boxes with no non-empty lines add nothing; a single line keeps the box's geometry
            // with cleaned text.
            if (lines.size <= 1) {
                lines.forEach { expandedBoxes.add(b.copy(text = it)) }
                continue
            }
            // Heuristic: divide el top/bottom uniformemente si hay varias líneas.
            val lineH = (b.height / lines.size).coerceAtLeast(1)
            for ((idx, text) in lines.withIndex()) {
                expandedBoxes.add(
                    OcrLayoutSorter.Box(
                        left = b.left,
                        top = b.top + idx * lineH,
                        right = b.right,
                        bottom = b.top + (idx + 1) * lineH,
                        text = text
                    )
                )
            }
        }

        // Orden de lectura
        val sortedBoxes = OcrLayoutSorter.sort(expandedBoxes)
        val cleanedText = buildCleanBoxText(sortedBoxes)

        // Cajas más altas primero; a igual altura, arriba y luego izquierda.
        val byHeightDesc = expandedBoxes.sortedWith(
            compareByDescending<OcrLayoutSorter.Box> { it.height }
                .thenBy { it.top }
                .thenBy { it.left }
        )
        // Strength target: primera dosis válida en ese orden.
        val strengthTarget = findStrengthBox(byHeightDesc)
        val strength = strengthTarget?.second

        // Name candidate: cajas grandes primero, sin ruido y sin repetidos.
        var bestNameCandidates = mutableListOf<String>()
        var bestNameBox: OcrLayoutSorter.Box? = null
        for (b in byHeightDesc) {
            val t = cleanNameCandidate(b.text) ?: continue
            // Evita que el Name Candidate sea justamente la dosis
            if (t.any { it.isDigit() } && t.length < 3) continue
            // Evita candidatos repetidos (sin distinguir mayúsculas)
            if (bestNameCandidates.isNotEmpty() && bestNameCandidates.any { it.equals(t, ignoreCase = true) }) continue
            // bestNameBox is the box of the first accepted candidate, so it matches nameCandidate.
            if (bestNameBox == null) bestNameBox = b
            bestNameCandidates.add(t)
        }
        val nameCandidate = bestNameCandidates.firstOrNull()

        // byHeightDesc is passed as rawBoxes, so phases 2 and 3 scan tallest first while phase 1
        // scans in reading order.
        val activeIngredient = findActiveIngredient(sortedBoxes, byHeightDesc, bestNameBox, strengthTarget?.first, nameCandidate)
        return OcrMedicationSuggestion(
            suggestedName = nameCandidate,
            suggestedStrength = strength,
            candidateLines = bestNameCandidates.take(5),
            suggestedActiveIngredient = activeIngredient,
            boxCapturedText = cleanedText
        )
    }
}
