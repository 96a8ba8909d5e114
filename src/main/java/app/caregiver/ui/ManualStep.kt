package app.caregiver.ui

/** One illustrated page of the how-it-works manual. */
data class ManualStep(val imageRes: Int, val titleRes: Int, val bodyRes: Int)
