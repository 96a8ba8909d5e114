/*
 * Returns the caregiver summary when kind is 0; any other kind calls getOrCreateActiveProfile on
 * the medication repository.
 */
package app.caregiver.ui

import app.di.AppContainer

internal suspend fun PaywallLoader(
    kind: Int,
    repository: AppContainer,
) = if (kind == 0) {
    repository.medicationRepository.buildCaregiverSummary()
} else {
    repository.medicationRepository.getOrCreateActiveProfile()
}
