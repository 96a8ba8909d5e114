package app.dose.model

/** A dose on the home screen with the days its treatment has left (null when it has no end). */
data class Dosage(val daysLeft: Int?, val amount: ScheduledDoseItem)
