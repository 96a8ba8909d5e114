/*
 * Runs the Drive backup flow against a Drive API folder on local disk, which the test reads back
 * to check what was uploaded. It connects and syncs, then deletes the profiles and restores from
 * the vault with the recovery code. A restore with a freshly generated key must fail and leave the
 * data unchanged. Turning auto sync on enqueues periodic unique work that the WorkManager test
 * driver releases. Disconnecting clears the access token and cancels that work.
 */
package com.jalrolio.midosisoffline

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalrolio.midosisoffline.drive.DriveVaultCrypto
import com.jalrolio.midosisoffline.drive.HttpDriveApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Drive backup from the backup route: connect, sync now, restore with the recovery key, auto sync, disconnect. */
@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val container = app.appContainer()
    /**
     * Emptied at construction so that a vault left from an earlier run cannot satisfy vault().
     */
    private val drive = File(app.getString(R.string.drive_api_folder)).apply { deleteRecursively() }

    /** The vault's bytes in the Drive folder, or null while there is none. */
    private fun vault() = drive.listFiles { f -> f.name.endsWith(".json") }
        ?.firstOrNull { JSONObject(it.readText()).getString("name") == HttpDriveApiClient.VAULT_FILE_NAME }
        ?.let { File(drive, it.name.replace(".json", ".bin")).readBytes() }

    /**
     * onFirst because some labels appear more than once, such as the restore button and its
     * dialog's confirm button.
     */
    private fun click(text: Int) = compose.onAllNodes(hasText(app.getString(text))).onFirst().performScrollTo().performClick()
    private fun shows(text: String) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun restoreWith(code: String) {
        click(R.string.drive_restore_button)
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.drive_recovery_input_label))).performTextInput(code)
        // onLast picks the dialog's confirm button, which has the same text as the screen's
        // restore button.
        compose.onAllNodes(hasText(app.getString(R.string.drive_restore_button))).onLast().performClick()
    }

    @Test
    fun connectsSyncsRestoresAndSchedulesTheAutoSync() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "backup")).use {
        // Initialized before the toggle enqueues work, so the test WorkManager and its driver
        // handle the job.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Drive is PRO: paid here by the test alone.
        (container.purchases.isPro as MutableStateFlow).value = true
        val meds = container.database.medicationDao()
        runBlocking { container.medicationRepository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 8, 8, 0, false, 7, 127) }

        click(R.string.drive_connect_button)
        shows(app.getString(R.string.drive_connected_ok))
        click(R.string.drive_sync_now_button)
        shows(app.getString(R.string.drive_sync_ok))
        // Formatted with an empty argument, so the label's text up to its argument matches
        // whatever time follows.
        shows(app.getString(R.string.drive_last_sync_label, ""))
        // ISO_8859_1 maps every byte to one char, so any vault bytes can be searched for the name
        // without a decoding failure.
        assertFalse(String(vault()!!, Charsets.ISO_8859_1).contains("Ibuprofeno"))

        // The recovery key shown, then the local data deleted and brought back from Drive with it.
        click(R.string.drive_recovery_card_button)
        val code = container.driveVaultSyncManager.getRecoveryQrCodeText()
        shows(code)
        compose.onNodeWithText(app.getString(R.string.action_close)).performClick()
        runBlocking { container.database.profileDao().deleteAll() }
        restoreWith(code)
        shows(app.getString(R.string.drive_restore_ok))
        // single() shows that the restore brought back exactly one medication.
        val restored = runBlocking { meds.getAll() }.single()
        assertEquals("Ibuprofeno", restored.name)
        assertEquals(3, runBlocking { container.database.doseScheduleDao().getByMedication(restored.id) }.size)

        // Another key: refused, the database kept.
        restoreWith(DriveVaultCrypto.formatRecoveryCode(DriveVaultCrypto.encodeKeyBase64Url(DriveVaultCrypto.generateKey())))
        shows(app.getString(R.string.drive_restore_error))
        assertEquals("Ibuprofeno", runBlocking { meds.getAll() }.single().name)

        // Auto sync: a periodic job waiting for an unmetered network, whose worker uploads the vault again.
        compose.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
        compose.waitForIdle()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("midosis-drive-auto-sync").get().single()
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)
        // Emptied so that only the worker's upload can make vault() non-null again.
        drive.deleteRecursively()
        // Marks the constraints and the period delay as met, so the periodic job runs now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }
        eventually { vault() != null }

        // Disconnect: the session forgotten, the auto sync cancelled, connect offered again.
        click(R.string.drive_disconnect_button)
        shows(app.getString(R.string.drive_connect_button))
        // The session's access token is null once the user has disconnected.
        assertNull(container.driveAuthManager.session.value.accessToken)
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
    }
}
