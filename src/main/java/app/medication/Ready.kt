package app.medication

/**
 * Two instances are equal exactly when their prompt strings match.
 */
data class Ready(val prompt: String)
