/*
 * Holds one caregiver link's latest payload, its evaluated doses and any sync error, with a count
 * for each traffic-light status.
 */
package com.jalrolio.midosisoffline.caregiver

import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.drive.CaregiverLivePayload

data class MonitoredPatientState(
    val link: CaregiverLinkEntity,
    val payload: CaregiverLivePayload?,
    val doses: List<EvaluatedCaregiverDose>,
    val syncError: String? = null
) {
    /**
     * The counts are recomputed from doses on each access rather than stored.
     */
    val delayedCount: Int get() = doses.count { it.light == TrafficLightStatus.DELAYED }
    val pendingCount: Int get() = doses.count { it.light == TrafficLightStatus.PENDING }
    val takenCount: Int get() = doses.count { it.light == TrafficLightStatus.TAKEN }
}
