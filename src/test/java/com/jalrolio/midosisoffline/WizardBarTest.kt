/*
 * Drives the add-medication wizard from the empty home screen. It types a name, opens the extra
 * fields, fills in the substance, nickname and notes, goes through two next steps and saves. It
 * then reads the only medication row from the database to check that each value landed in its own
 * column. The helpers wait by polling semantics nodes, because typing and saving recompose
 * asynchronously.
 */
package com.jalrolio.midosisoffline

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wizard's bottom bar (NavigationButtonsContent) hands each field to the save in its place. */
@RunWith(RobolectricTestRunner::class)
class WizardBarTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()

    /**
     * A check that does not fail, for use inside waitUntil.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Matches the editable field whose text includes the label; onNode fails if two fields match.
     */
    private fun type(label: Int, text: String) = compose.onNode(hasSetTextAction() and hasText(app.getString(label))).performScrollTo().performTextInput(text)
    private fun next() = compose.onNodeWithText(app.getString(R.string.action_next)).performClick().also { compose.waitForIdle() }

    @Test
    fun substanceNicknameAndNotesAreSavedInTheirPlaces() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { has(app.getString(R.string.home_empty_title)) }
            compose.onNodeWithContentDescription(app.getString(R.string.home_add_button)).performClick()
            compose.waitUntil(15_000) { has(app.getString(R.string.add_skip_photo_button)) }
            // More than one node can carry the skip text, so the first one is clicked.
            compose.onAllNodes(hasText(app.getString(R.string.add_skip_photo_button)))[0].performClick()
            type(R.string.add_field_name_label, "Enantyum")
            // This toggle reveals the substance, nickname and notes fields.
            compose.onNodeWithText(app.getString(R.string.add_more_fields_toggle)).performClick()
            type(R.string.add_field_substance_label, "Dexketoprofeno")
            type(R.string.add_field_nickname_label, "La del dolor")
            type(R.string.add_field_notes_label, " Con comida ")
            next()
            next()
            compose.onNodeWithText(app.getString(R.string.action_save)).performClick()
            // The step 3 title disappears once the save has closed the wizard.
            compose.waitUntil(15_000) { !has(app.getString(R.string.add_step_3_title)) }
            val medication = runBlocking { app.appContainer().database.medicationDao().getAll() }.single()
            // The notes were typed as " Con comida " and must be stored trimmed.
            assertEquals(listOf("Dexketoprofeno", "La del dolor", "Con comida"), listOf(medication.activeIngredient, medication.nickname, medication.notes))
        }
    }
}
