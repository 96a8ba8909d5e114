/*
 * Opens the manual and the privacy policy directly through MainActivity's route extra and checks
 * their content and interactions. open builds the launch intent and returns the scenario, which
 * each test closes with use. The manual test follows its replay button into onboarding. The
 * privacy test checks that a section's body stays hidden until its title is tapped.
 */
package com.jalrolio.midosisoffline

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manual and the privacy policy, opened as the app opens routes. */
@RunWith(RobolectricTestRunner::class)
class ManualAndPrivacyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()

    /**
     * Returns an ActivityScenario that the caller must close, done here with use.
     */
    private fun open(route: String) = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, route))

    @Test
    fun theManualShowsItsPagesAndReplaysTheOnboarding() {
        open("how_it_works").use {
            compose.onNodeWithText(app.getString(R.string.manual_title)).assertExists()
            compose.onNodeWithText(app.getString(R.string.manual_1_title)).assertExists()
            // Replaying from the manual must bring up the first onboarding page.
            compose.onNodeWithText(app.getString(R.string.manual_replay_onboarding)).performClick()
            compose.onNodeWithText(app.getString(R.string.onboarding_1_title)).assertExists()
        }
    }

    @Test
    fun thePrivacyPageShowsItsSectionsAndOpensTheChosenOne() {
        open("privacy_policy").use {
            listOf(R.string.privacy_section_data_title, R.string.privacy_section_backup_title)
                .forEach { compose.onNodeWithText(app.getString(it)).assertExists() }
            // The web link text is expected on exactly two nodes.
            compose.onAllNodesWithText(app.getString(R.string.privacy_web_link)).assertCountEquals(2)
            // The caregiver section starts collapsed: its body is absent until its title is
            // clicked, then present.
            compose.onNodeWithText(app.getString(R.string.privacy_section_caregiver_body)).assertDoesNotExist()
            compose.onNodeWithText(app.getString(R.string.privacy_section_caregiver_title)).performClick()
            compose.onNodeWithText(app.getString(R.string.privacy_section_caregiver_body)).assertExists()
        }
    }
}
