package app.medication

/** What the AI consult asks about a medication: the sheet's three options, in their order. */
enum class InfoSection { USES_AND_SIDE_EFFECTS, HOW_TO_TAKE_AND_PRECAUTIONS, CHECK_INTERACTIONS }
