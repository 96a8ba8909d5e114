/*
 * Immutable record of four strings describing one medication, including the text captured from its
 * box.
 */
package app.medication

data class AiMedicationItem(
    val name: String,
    val activeIngredient: String,
    val strength: String,
    val boxCapturedText: String,
)
