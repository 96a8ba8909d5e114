/*
 * Groups profiles, medications, today's dose items and a nullable highlighted dose into one value;
 * the active profile may also be null.
 */
package app.dose.model

import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.ProfileEntity

data class HomeSnapshot(
    val activeProfile: ProfileEntity?,
    val profiles: List<ProfileEntity>,
    val medications: List<MedicationEntity>,
    val activeMedications: List<MedicationEntity>,
    val todayDoses: ArrayList<ScheduledDoseItem>,
    val heroDose: ScheduledDoseItem?,
)
