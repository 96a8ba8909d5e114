package app.dose.model

/** Info needed to reverse a marked dose via a post-action Undo. */
data class UndoTakenToken(
    val logId: Long,
    val medicationId: Long,
    val medicationTitle: String,
    val decrementedStock: Boolean,
    val completedTreatment: Boolean,
    val completedEventId: Long?,
)
