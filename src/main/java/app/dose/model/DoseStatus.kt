package app.dose.model

/** Where one scheduled dose stands at a given moment ([ScheduledDoseItem.statusAt]). */
enum class DoseStatus { TAKEN, UPCOMING, DUE_NOW, OVERDUE }
