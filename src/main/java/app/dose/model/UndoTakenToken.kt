package app.dose.model

/** Info needed to reverse a marked dose via a post-action Undo. */
data class UndoTakenToken(
    val logId: Long,
    val medicationId: Long,
    val medicationTitle: String,
    val decrementedStock: Boolean,
    val completedTreatment: Boolean,
    val completedEventId: Long?,
) {
    /** Undo deletes the dose's log row, so only a token whose log was written can be undone. */
    val isUndoable: Boolean get() = logId > 0L
}
