package app.di

import android.content.Context
import app.dose.model.DeletedMedicationToken
import app.dose.model.MedicationRepository
import app.dose.model.PlayerSettings
import app.dose.model.SettingsState
import app.dose.model.UndoTakenToken
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.alarm.AlarmScheduler
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.license.DirectLicenseManager
import com.jalrolio.midosisoffline.license.RefusingApiTransport
import com.jalrolio.midosisoffline.license.TrialManager
import com.jalrolio.midosisoffline.security.KeystoreSecureStore
import java.util.Calendar
import prefs.PrefsHolder
import prefs.ProfileSelection
import storage.PhotoStorage

/** Creates the app's long-lived objects once, from the application context. */
class AppContainer(context: Context) {
    val database: MiDosisDatabase = MiDosisDatabase.get(context)
    val alarmScheduler = AlarmScheduler(context)
    val alarmNotificationHelper = AlarmNotificationHelper(context)
    val medicationRepository = MedicationRepository(
        context,
        database,
        ProfileSelection(context).also { profileSelection = it },
        PlayerSettings(context),
        alarmScheduler,
        alarmNotificationHelper,
        PhotoStorage().also { fileStore = it },
    )

    /** The purchase as history reads it; billing is a stand-in that answers not-pro. */
    val purchases = billing.ProPurchases()

    // The screens' actions (MedicationActions, UndoCallback), handed on to the repository.
    suspend fun undoTaken(token: UndoTakenToken) = medicationRepository.undoDose(token)

    /** Takes today's dose of the medication's first active schedule. */
    suspend fun takeDose(medication: MedicationEntity): UndoTakenToken? {
        val schedule = database.doseScheduleDao().getByMedication(medication.id).firstOrNull { it.active } ?: return null
        val at = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, schedule.hour)
            set(Calendar.MINUTE, schedule.minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return medicationRepository.takeDose(medication.id, schedule.id, at.timeInMillis)
    }

    suspend fun deleteMedication(medication: MedicationEntity) = medicationRepository.deleteMedication(medication.id)

    suspend fun restoreMedication(token: DeletedMedicationToken) = medicationRepository.replaceMedicationBundle(token)

    suspend fun discontinueMedication(medication: MedicationEntity) = medicationRepository.discontinueMedication(medication.id)

    suspend fun renameProfile(id: Long, name: String) {
        val profile = database.profileDao().getById(id) ?: return
        database.profileDao().update(profile.copy(name = name))
    }

    // The settings screen's state. The licence and trial servers can't be had: their transport is
    // the refusing stand-in, their address a setting pointing at this machine.
    @JvmField
    val proState = SettingsState(purchases)
    private val secureStore = KeystoreSecureStore(context)
    private val directApi = RefusingApiTransport()
    private val deviceId = { DirectLicenseManager.computeDeviceId(context) }
    // Pro is also an active licence or trial: each manager tells proState through its hook.
    val licenseManager = DirectLicenseManager(secureStore, deviceId, directApi, apiBaseUrl = context.getString(R.string.direct_api_base_url), onEntitlementChanged = proState::onEntitlementChanged)
    var trialManager = TrialManager(secureStore, deviceId, directApi, context.getString(R.string.direct_api_base_url), onTrialActiveChanged = proState::onTrialActiveChanged)
    @JvmField
    val preferences = PrefsHolder(context)

    // The data screens (profiles, backup, report): the active-profile selection the repository
    // reads, the Drive settings and sign-in (Google sign-in is a stand-in that gives consent here)
    // and the encrypted local backup file.
    lateinit var profileSelection: ProfileSelection
        private set
    @JvmField
    val drivePrefs = com.jalrolio.midosisoffline.drive.DrivePrefs(context)
    private val driveSessionStore = com.jalrolio.midosisoffline.drive.DriveSessionStore(secureStore)
    val driveAuthManager = com.jalrolio.midosisoffline.drive.DriveAuthManager(context, driveSessionStore)
    val secureDataStore = com.jalrolio.midosisoffline.drive.SecureDataStore(context, database)
    val appContext: Context = context.applicationContext
    /** The Drive vault; the Drive server can't be had: its stand-in keeps the files in the folder that a setting names. */
    val driveVaultSyncManager = com.jalrolio.midosisoffline.drive.DriveVaultSyncManager(
        context, database, driveSessionStore, driveAuthManager,
        com.jalrolio.midosisoffline.drive.HttpDriveApiClient(
            driveAuthManager::validToken,
            services.FolderDriveServer(java.io.File(context.getString(R.string.drive_api_folder)), driveAuthManager::validToken),
        ),
        app.dose.model.BackupManager(context, database), medicationRepository, alarmScheduler,
    )
    /** The Drive auto sync's WorkManager job (DriveSyncWorker), on Wi-Fi only when so set. */
    @JvmField
    val driveSyncScheduler = com.jalrolio.midosisoffline.drive.DriveSyncScheduler(context, drivePrefs)
    /** The Drive sync's silent runs, which the sync switches tell of a change (PreferenceWriter 2/3). */
    @JvmField
    val driveAutoSyncScheduler = com.jalrolio.midosisoffline.drive.DriveAutoSyncScheduler(
        driveVaultSyncManager::syncAll, proState::hasPremiumAccess, { driveSessionStore.load().connected },
        { drivePrefs.autoSync }, { drivePrefs.wifiOnly }, com.jalrolio.midosisoffline.drive.AndroidDriveNetworkMonitor(context),
    )
    /** The names the Drive sign-in result handler reads. */
    val driveAuthorizer get() = driveAuthManager
    val syncSettings get() = driveSyncScheduler
    /** The names the Drive restore (CoroutineStateMachine 4: the vault) and the backup import (restoreFromBackup: the repository's active profile) read. */
    val syncManager get() = driveVaultSyncManager
    val driveSyncCoordinator get() = medicationRepository
    /** The name ResumableLambda 6 reads for the repository. */
    val medicationStore get() = medicationRepository

    // The update check (settings' update modal). The update server can't be had: its address is
    // the same setting pointing at this machine, where nothing answers, so the check ends in an error.
    var updateManager = com.jalrolio.midosisoffline.update.DirectUpdateManager(
        com.jalrolio.midosisoffline.license.HttpDirectApiTransport(),
        apiBaseUrl = context.getString(R.string.direct_api_base_url),
    )
    /** The name the update check's loader (CaregiverScreenLoader 4) reads. */
    val directUpdateManager get() = updateManager

    // The photo of the box: the store that deletes a replaced photo, the app's files folder
    // that PhotoCompressTask writes med_photos/ under, and the OCR engine, made on first use
    // (PP-OCR on onnxruntime; with no model shipped it falls back to the ML Kit engine).
    lateinit var fileStore: PhotoStorage
        private set
    val dir: java.io.File = context.filesDir
    val ocrEngineLazy: Lazy<com.jalrolio.midosisoffline.ocr.OcrEngine> = lazy { com.jalrolio.midosisoffline.ocr.PaddleOcrOnnxEngine(context) }
    // The caregiver monitor: the links to patients, their payloads read from Drive, the
    // delay alerts and the periodic worker (CaregiverScreenLoader, CaregiverMonitorWorker).
    val caregiverMonitorService by lazy {
        com.jalrolio.midosisoffline.caregiver.CaregiverMonitorService(
            context, database, driveSessionStore,
            driveVaultSyncManager.api,
            alarmNotificationHelper, com.jalrolio.midosisoffline.caregiver.CaregiverMonitorScheduler(context),
        )
    }
    val caregiverLinks by lazy { CaregiverLinks(caregiverMonitorService, database) }
    /** The report's PDF drawing (l1.d_2's report case). */
    val reportRenderer = app.dose.model.ReportPdfRenderer(context)
}
