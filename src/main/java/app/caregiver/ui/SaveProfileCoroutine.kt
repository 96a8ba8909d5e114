/*
 * Deletes one stored profile as a suspend step: invoke passes the held ProfileEntity to
 * container.medicationRepository.deleteProfile and finishes when that call returns.
 */
package app.caregiver.ui

import app.di.AppContainer
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Both mode values delete the given profile through container.medicationRepository, so mode does
 * not change what happens.
 */
internal class SaveProfileCoroutine(
    private val container: AppContainer,
    private val repository: ProfileEntity,
    completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read and no dispatcher is switched here, so the delete runs in
     * whatever context the caller launches this in.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        when (mode) {
            0 -> {
                val repo = container.medicationRepository
                repo.deleteProfile(repository)
            }
            else -> {
                val repo = container.medicationRepository
                repo.deleteProfile(repository)
            }
        }
    }
}
