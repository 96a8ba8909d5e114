/*
 * Pairs a dose snapshot with its traffic-light status and whole minutes of delay.
 */
package com.jalrolio.midosisoffline.caregiver

import com.jalrolio.midosisoffline.drive.CaregiverDoseSnapshot

data class EvaluatedCaregiverDose(
    val dose: CaregiverDoseSnapshot,
    val light: TrafficLightStatus,
    val delayMinutes: Int
)
