/*
 * Pairs a dose log record with its medication's display title and subtitle.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.DoseLogEntity

data class HistoryLogEntry(val log: DoseLogEntity, val medicationTitle: String, val medicationSubtitle: String)
