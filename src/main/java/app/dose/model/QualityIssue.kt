package app.dose.model

/** The quality issue found in a photo of the box ([assessPhotoQuality]). */
enum class QualityIssue { None, Dark, Blurry, TooClose }
