/*
 * Runs MainActivity from a first-run state with onboarding not done, walks the onboarding pages,
 * and checks where start, skip and relaunch lead. Pages are advanced with the next button and
 * recognized by their title strings through text. The practice page's try button is checked
 * against the shadowed NotificationManager. A second launch in the same test shows that finishing
 * onboarding is remembered across activity launches.
 */
package com.jalrolio.midosisoffline

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first run and the onboarding, as MainActivity starts them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * onboardingDone = false, so MainActivity opens onboarding rather than home.
     */
    private val app = freshApp(onboardingDone = false)

    /**
     * Matches a string resource's text. Asserts on it fail unless exactly one node matches.
     */
    private fun text(id: Int) = compose.onNodeWithText(app.getString(id))

    @Test
    fun theFirstRunPagesToStartWhichOpensHomeAndARelaunchGoesStraightHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            text(R.string.onboarding_1_title).assertExists()
            // Each next tap must reveal the following page's title, for pages 2 to 4 in order.
            listOf(R.string.onboarding_2_title, R.string.onboarding_3_title, R.string.onboarding_4_title).forEach { next ->
                text(R.string.onboarding_button_next).performClick()
                text(next).assertExists()
            }
            // Start on the last page leads home, which is empty because nothing was seeded.
            text(R.string.onboarding_button_start).performClick()
            compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(app.getString(R.string.home_empty_title))).fetchSemanticsNodes().size == 1 }
        }
        // The relaunch lands on home without showing page 1, so completion was stored.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(app.getString(R.string.home_empty_title))).fetchSemanticsNodes().size == 1 }
            text(R.string.onboarding_1_title).assertDoesNotExist()
        }
    }

    @Test
    fun skippingOnTheFirstPageOpensHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Skip is found by its content description on the first page.
            compose.onNodeWithContentDescription(app.getString(R.string.onboarding_desc_skip)).performClick()
            compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(app.getString(R.string.home_empty_title))).fetchSemanticsNodes().size == 1 }
        }
    }

    @Test
    fun thePracticePageTriesTheAlarm() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The try button is absent on page 1 and appears after one next tap.
            text(R.string.onboarding_2_try_button).assertDoesNotExist()
            text(R.string.onboarding_button_next).performClick()
            text(R.string.onboarding_2_try_button).performScrollTo().performClick()
            text(R.string.onboarding_2_try_done).assertExists()
            // After trying, the done text replaces the button and exactly one notification has
            // been posted.
            text(R.string.onboarding_2_try_button).assertDoesNotExist()
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            assertEquals(1, posted.size)
        }
    }
}
