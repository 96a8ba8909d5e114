/*
 * Runs one caregiver action as a suspend call and reports the outcome through the Compose state
 * holders passed in at construction. Each branch reads the two text inputs and calls a service on
 * the container. It then writes a flag, a message and sometimes a QR payload or patient list back
 * into those states, so the screen recomposes. Which optional states must be non-null depends on
 * the branch, and a missing one throws on first use.
 */
package app.caregiver.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.di.AppContainer
import com.jalrolio.midosisoffline.drive.CaregiverQrPayload

// Background work started from the caregiver screens; [branch] selects which action runs:
// 0 grants caregiver access, 1 links a patient from a QR code, anything else shares a PDF report.
class CaregiverActionCoroutine(
    private val branch: Int,
    private val viewModel: AppContainer,
    private val primaryInput: MutableState<String>,
    private val secondaryInput: MutableState<String>,
    private val busyState: MutableState<Boolean>? = null,
    private val payloadState: MutableState<CaregiverQrPayload?>? = null,
    private val resultState: MutableState<Boolean>? = null,
    private val messageState: MutableState<String?>? = null,
    private val patientsState: MutableState<List<Any?>>? = null,
    private val successMessage: String = "",
    private val errorMessage: String = "",
    private val primaryCountState: MutableIntState? = null,
    private val secondaryCountState: MutableIntState? = null
) {
    /**
     * The context is read only by the report branch.
     */
    suspend fun run(context: Context? = null) {
        when (branch) {
            0 -> {
                // The busy flag brackets the grant call so the screen can show progress.
                busyState!!.value = true
                val token = primaryInput.value
                val patientToken = secondaryInput.value
                val result = viewModel.driveVaultSyncManager.grantCaregiverAccess(
                    caregiverEmail = token,
                    patientPhone = patientToken
                )
                // A Result is either success or failure, so exactly one of this block and the
                // exception block below runs.
                if (result.isSuccess) {
                    val qr = result.getOrThrow()
                    // A successful grant turns on auto sync and reschedules with isAuthenticated
                    // forced true and the premium flag taken from proState.
                    viewModel.drivePrefs.autoSync = true
                    viewModel.driveSyncScheduler.update(hasPremium = viewModel.proState.hasPremiumAccess(), isAuthenticated = true)
                    payloadState!!.value = qr
                    // A resultState of false marks success and true marks an error, in every
                    // branch.
                    resultState!!.value = false
                    messageState!!.value = successMessage
                }
                val ex = result.exceptionOrNull()
                if (ex != null) {
                    resultState!!.value = true
                    // The exception's own message is shown when present, and errorMessage only
                    // when it is null.
                    messageState!!.value = ex.message ?: errorMessage
                }
                busyState.value = false
            }

            1 -> {
                val healthToken = primaryInput.value
                val patientToken = secondaryInput.value
                val result = viewModel.caregiverMonitorService.linkPatientFromQr(healthToken, patientToken)
                if (result.isFailure) {
                    resultState!!.value = true
                    // This branch shows the fixed errorMessage rather than the exception text.
                    messageState!!.value = errorMessage
                } else {
                    resultState!!.value = false
                    messageState!!.value = successMessage
                    // After a link, the whole monitored list is refreshed without delay
                    // notifications and replaces the shown rows.
                    val rows = viewModel.caregiverMonitorService.refreshAllMonitoredPatients(
                        notifyDelays = false
                    )
                    patientsState!!.value = rows
                }
            }

            else -> {
                busyState!!.value = true
                // The report helper receives the state holders directly, so it can set the
                // message, counts and result itself.
                val file = generateReportPdf(
                    viewModel,
                    primaryInput,
                    secondaryInput,
                    messageState!!,
                    primaryCountState!!,
                    secondaryCountState!!,
                    resultState!!
                )
                busyState.value = false
                val ctx = context!!
                // Any failure building the URI or starting the chooser is swallowed here and
                // leaves every state unchanged.
                runCatching {
                    // The authority is the package name plus ".fileprovider", so package "a.b"
                    // gives "a.b.fileprovider".
                    val uri = FileProvider.getUriForFile(
                        ctx,
                        ctx.packageName + ".fileprovider",
                        file
                    )
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not
                    // an Activity.
                    ctx.startActivity(
                        Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
    }
}
