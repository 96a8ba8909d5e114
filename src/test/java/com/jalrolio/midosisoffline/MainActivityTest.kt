/*
 * Launches MainActivity with a route extra and checks that the named page opens and that its top
 * bar's back button leaves it. The back button is found by position, as the highest clickable node
 * on screen.
 */
package com.jalrolio.midosisoffline

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRouteExtraOpensThatPageAndBackReturnsHome() {
        val app = freshApp()
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "privacy_policy")
        ActivityScenario.launch<MainActivity>(intent).use {
            val title = app.getString(R.string.privacy_web_link)
            // onFirst is used because the link text can appear on more than one node of this page.
            compose.onAllNodesWithText(title).onFirst().assertExists()
            // The top bar's back button: the clickable nearest the top (the page's cards are clickable too).
            val clickables = compose.onAllNodes(hasClickAction())
            // Vertical positions in root coordinates, one per clickable, in the same order as the
            // clickables collection.
            val tops = clickables.fetchSemanticsNodes().map { it.positionInRoot.y }
            // If several clickables share the smallest y, indexOf picks the first of them.
            clickables[tops.indexOf(tops.min())].performClick()
            // After going back, no node on screen shows the page's text.
            compose.onAllNodesWithText(title).assertCountEquals(0)
        }
    }
}
