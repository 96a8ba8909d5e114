/*
 * Holds one month's expected, taken, snoozed and missed dose counts, plus a percentage.
 */
package app.dose.model

data class MonthlyComplianceRow(val year: Int, val monthZeroBased: Int, val label: String, val expected: Int, val taken: Int, val snoozed: Int, val missed: Int, val pct: Int)
