/*
 * Classifies each caregiver dose snapshot as taken, pending or delayed by comparing its scheduled
 * time with the supplied current time, and returns one evaluated entry per input in the same
 * order.
 */
package com.jalrolio.midosisoffline.caregiver

import com.jalrolio.midosisoffline.drive.CaregiverDoseSnapshot

object CaregiverDelayEvaluator {

    fun evaluate(
        doses: List<CaregiverDoseSnapshot>,
        nowMillis: Long,
        delayThresholdMinutes: Int = 30
    ): List<EvaluatedCaregiverDose> {
        return doses.map { dose ->
            if (dose.status == "TAKEN") {
                return@map EvaluatedCaregiverDose(
                    dose = dose,
                    light = TrafficLightStatus.TAKEN,
                    delayMinutes = 0
                )
            }

            val elapsedMillis = nowMillis - dose.scheduledAtMillis
            // Whole minutes, truncated and floored at zero: 90,500 ms past schedule gives 1, and a
            // future schedule gives 0.
            val delayMinutes = if (elapsedMillis > 0L) (elapsedMillis / 60_000L).toInt() else 0
            EvaluatedCaregiverDose(
                dose = dose,
                light = if (dose.scheduledAtMillis > 0L && delayMinutes >= delayThresholdMinutes) {
                    TrafficLightStatus.DELAYED
                } else {
                    TrafficLightStatus.PENDING
                },
                delayMinutes = delayMinutes
            )
        }
    }
}
