/*
 * Drives the backup route under Robolectric. It adds a medication and types a passphrase, then
 * answers each document picker by handing the activity a RESULT_OK intent that points at one file.
 * Export writes that file. After the table is emptied, import must bring the medication back. A
 * second import with another passphrase must show the decrypt error and leave the table empty. The
 * other test launches the same route after endTrial and checks which backup controls render.
 */
package com.jalrolio.midosisoffline

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Local backup: export and import a passphrase-sealed file through the document pickers. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val meds = app.appContainer().database.medicationDao()
    /**
     * Both pickers get this same path, so the import reads exactly the bytes the export just
     * wrote.
     */
    private val file = File(app.filesDir, "MiDosisBackup.mdbackup")

    @Test
    fun exportsAndImportsWithThePassphrase() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "backup")).use { scenario ->
        runBlocking { app.appContainer().medicationRepository.addMedication("Ibuprofeno", "400 mg", "", "", "", null, 20, 5, "", 8, 8, 0, false, 7, 127) }
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        // The document pickers are answered with a file in the app's own directory.
        fun answer(button: Int) {
            compose.onNodeWithText(app.getString(button)).performScrollTo().performClick()
            compose.waitForIdle()
            // Replays the picker intent that was just started as if the user had chosen the file.
            // The waitForIdle before it ensures the picker has actually been launched.
            shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        }
        // Polls for up to 15 s, because export and import finish asynchronously. Checking right
        // after the click could still see the old screen.
        fun status(message: Int) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(app.getString(message))).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction()).performTextInput("secreto1")
        answer(R.string.backup_export_button)
        status(R.string.backup_export_ok)
        // The file must be non-empty, and the medication name must not appear in it as plain text.
        assertTrue(file.length() > 0 && !file.readText().contains("Ibuprofeno"))

        // Emptying the table first lets the single() below prove that the row came back from the
        // file.
        runBlocking { meds.deleteAll() }
        answer(R.string.backup_import_button)
        status(R.string.backup_import_ok)
        assertEquals("Ibuprofeno", runBlocking { meds.getAll() }.single().name)

        // A wrong passphrase: the decrypt error, and the database as it was.
        runBlocking { meds.deleteAll() }
        // Replacement rather than input, so the new passphrase overwrites the old one instead of
        // being appended to it.
        compose.onNode(hasSetTextAction()).performTextReplacement("otraclave")
        answer(R.string.backup_import_button)
        status(R.string.backup_error_decrypt)
        assertTrue(runBlocking { meds.getAll() }.isEmpty())
    }

    @Test
    fun fileBackupIsOfferedWithPro() {
        // AppScreenContent hands the file backup the PRO state: after the trial only its field shows.
        app.endTrial()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "backup")).use {
            compose.onNodeWithText(app.getString(R.string.backup_local_section_title)).assertExists()
            // The section title is present but the export button is absent.
            compose.onNodeWithText(app.getString(R.string.backup_export_button)).assertDoesNotExist()
        }
    }
}
