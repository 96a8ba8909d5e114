package app.dose.model

import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import com.jalrolio.midosisoffline.data.db.ProfileEntity

/** Everything the History screen needs: tracked logs and non-dose events combined. */
data class HistoryOverview(
    val profile: ProfileEntity,
    val entries: List<HistoryLogEntry>,
    val events: List<MedicationEventEntity>,
    val availableYears: List<Int>,
    val hiddenOlderLogsCount: Int,
)
