package app.dose.model

import com.jalrolio.midosisoffline.data.db.ProfileEntity

/** Everything the History screen needs: tracked logs and non-dose events combined. */
data class HistoryOverview(
    val profile: ProfileEntity,
    val entries: List<HistoryX.Entry<HistoryX.DoseRef>>,
    val events: List<HistoryX.Entry<HistoryX.EventRef>>,
    val availableYears: List<Int>,
    val hiddenOlderLogsCount: Int,
)
