package app.caregiver.viewmodel

import app.caregiver.ui.ProfileLaunchAction
import app.di.AppContainer
import com.jalrolio.midosisoffline.data.db.ProfileEntity
import kotlinx.coroutines.coroutineScope

/** The profile cards' actions on the app's profiles: switch, delete, add. */
class SeniorProfilesViewModel(private val container: AppContainer) {
    /** The profile becomes the active one; the screens reload. */
    fun switchToProfile(profile: ProfileEntity) {
        container.profileSelection.selectProfile(profile.id)
        container.medicationRepository.notifyChanged()
    }

    /** Deleted as the delete action does it (ProfileLaunchAction 0). */
    suspend fun deleteProfile(profile: ProfileEntity) = coroutineScope { ProfileLaunchAction(this, container, profile, 0).invoke() }

    /** A new profile, which becomes the active one (MedicationRepository.addProfile). */
    suspend fun saveProfile(name: String, relation: String, doctorNotes: String) {
        container.medicationRepository.addProfile(name, relation, doctorNotes)
    }
}
