package app.dose.model

/** The part of the day a scheduled dose falls in. */
enum class DoseBlock { MORNING, AFTERNOON, EVENING, NIGHT }
