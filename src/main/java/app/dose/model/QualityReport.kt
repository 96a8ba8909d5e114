package app.dose.model

/**
 * Brightness and sharpness measures of one image, with the resulting quality issue.
 */
data class QualityReport(
    val meanLuma: Double,
    val sharpness: Double,
    val issue: QualityIssue,
    /** Corner sharpness; defaults to the whole-frame [sharpness]. */
    val cornerSharpness: Double = sharpness,
    /** Long-side pixel count of the source image (0 if not computed). */
    val sourceLongSide: Int = 0,
    /** Whether glare is present. */
    val hasGlare: Boolean = false,
)
