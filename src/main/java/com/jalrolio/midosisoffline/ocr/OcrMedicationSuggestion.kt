package com.jalrolio.midosisoffline.ocr

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class OcrMedicationSuggestion(
    val suggestedName: String?,
    val suggestedStrength: String?,
    val candidateLines: List<String>,
    /** Suggested active ingredient, if any. */
    val suggestedActiveIngredient: String? = null,
    /** Text captured from the recognized boxes. */
    val boxCapturedText: String = ""
)
