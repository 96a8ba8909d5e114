/*
 * Seeds medications through the repository, launches MainActivity and opens the AI consult from
 * the home's dose card. It then checks what each option does. The first option copies a prompt to
 * the clipboard and shares the same text through a chooser. The interactions option needs two
 * medications and, once the trial ends, leads to the paywall. Prompt text is checked against
 * Spanish phrases, and shared text is read from the intent Robolectric recorded.
 */
package com.jalrolio.midosisoffline

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The AI consult, opened from the home's dose card. */
@RunWith(RobolectricTestRunner::class)
class AiConsultTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    private val repository = app.appContainer().medicationRepository

    /**
     * The dose is set for minutesFromNow minutes from now. Calendar.add rolls over midnight, so
     * only the resulting hour and minute reach addMedication.
     */
    private fun add(name: String, strength: String, minutesFromNow: Int) = runBlocking {
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutesFromNow) }
        repository.addMedication(name, strength, "", "", "", null, 6, 5, "", 24, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), false, null, 127)
    }

    /**
     * Reads the first clip item; the !! fails the test when nothing was copied.
     */
    private fun clipboardText() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    /** The chooser that shareAiPrompt started, and the ACTION_SEND text it carries. */
    private fun sharedText(): String {
        // Robolectric records the chooser as the next activity the app started.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    private fun openConsult() {
        // Waits for exactly one consult button, which also holds with two medications seeded.
        compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.ai_consult_button)) == 1 }
        // The semantics OnClick action runs the click handler directly, with no touch gesture.
        compose.onNodeWithText(app.getString(R.string.ai_consult_button)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.ai_consult_opt1_title)) == 1 }
        // The disclaimer is shown alongside the options.
        compose.onNodeWithText(app.getString(R.string.ai_consult_disclaimer)).assertExists()
    }

    @Test
    fun theFirstOptionCopiesThePromptAndStartsTheShareChooser() {
        // Two doses, 20 and 120 minutes ahead.
        add("Ibuprofeno", "400 mg", 20)
        add("Omeprazol", "20 mg", 120)
        ActivityScenario.launch(MainActivity::class.java).use {
            openConsult()
            compose.onNodeWithText(app.getString(R.string.ai_consult_opt1_title)).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            val prompt = clipboardText()
            // Each medication appears as "name / strength". The prompt is the failure message, so
            // a mismatch prints it.
            assertTrue(prompt, prompt.contains("Ibuprofeno / 400 mg") && prompt.contains("no sustituye a mi doctor"))
            // The shared text must equal what was copied.
            assertEquals(prompt, sharedText())
        }
    }

    @Test
    fun withOneMedicationTheInteractionsShowTheNeedTwoMedicationsNotice() {
        add("Ibuprofeno", "400 mg", 20)
        ActivityScenario.launch(MainActivity::class.java).use {
            openConsult()
            compose.onNodeWithText(app.getString(R.string.ai_consult_opt3_title)).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.ai_consult_need_two_meds)) == 1 }
            // With one medication nothing is started, only the notice.
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun withTwoMedicationsTheInteractionsPromptNamesBothInTheTrialThenIsPro() {
        add("Ibuprofeno", "400 mg", 20)
        add("Omeprazol", "20 mg", 120)
        ActivityScenario.launch(MainActivity::class.java).use {
            openConsult()
            compose.onNodeWithText(app.getString(R.string.ai_consult_opt3_title)).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            val prompt = clipboardText()
            // Both medications are named, along with the interactions request.
            assertTrue(prompt, prompt.contains("Ibuprofeno / 400 mg") && prompt.contains("Omeprazol / 20 mg") && prompt.contains("interacciones"))
            assertEquals(prompt, sharedText())
        }
        // After the trial ends, a second launch sees no pro access.
        app.endTrial()
        ActivityScenario.launch(MainActivity::class.java).use {
            openConsult()
            compose.onNodeWithText(app.getString(R.string.ai_consult_opt3_title)).performSemanticsAction(SemanticsActions.OnClick)
            // Without pro, the interactions option opens the paywall instead of a prompt.
            compose.waitUntil(15_000) { compose.onAllNodesWithTextCount(app.getString(R.string.paywall_headline)) == 1 }
        }
    }

    /**
     * Counting nodes lets waitUntil poll without onNodeWithText throwing on zero or several
     * matches.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
