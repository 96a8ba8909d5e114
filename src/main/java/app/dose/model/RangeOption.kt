package app.dose.model

/** Report and statistics periods: seven days (the free preview), this month, three and twelve months. */
enum class RangeOption { PREVIEW_7_DAYS, THIS_MONTH, LAST_3_MONTHS, LAST_12_MONTHS }
