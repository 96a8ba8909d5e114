/*
 * Opens the paywall through its route and checks its offers, the checkout launch and both
 * licence-activation paths, confirming each time that pro stays off. shows finds a node by
 * substring and scrolls to it, so it fails if the text is absent or matched by several nodes.
 * proIsOff reads three separate pro flags from the app container (purchases, proState and
 * licenseManager), and all three must be false. Both activation attempts end by polling for the
 * invalid-format message.
 */
package com.jalrolio.midosisoffline

import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall, opened at its route: offers, the trial, checkout and key activation stay unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()

    private fun open() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "paywall"))

    /**
     * substring lets the text match inside a longer label. Because performScrollTo fails when the
     * node is not found, shows also works as an assertion.
     */
    private fun shows(text: String) = compose.onNodeWithText(text, substring = true).performScrollTo()

    private fun proIsOff() {
        val container = app.appContainer()
        assertFalse(container.purchases.isPro.value)
        assertFalse(container.proState.proFlow.value)
        assertFalse(container.licenseManager.state.value.isActive)
    }

    @Test
    fun paywallShowsItsOffersAndTheTrialDaysLeft() {
        open().use {
            // A fresh app reports 14 trial days left.
            shows(app.getString(R.string.direct_trial_days_left, "14"))
            listOf(R.string.direct_pass_couple_title, R.string.direct_pass_individual_title, R.string.direct_pass_family_title, R.string.paywall_perk_caregiver_title)
                .forEach { shows(app.getString(it)) }
        }
    }

    @Test
    fun buyingOpensTheCheckoutAndDoesNotGrantPro() {
        open().use {
            shows(app.getString(R.string.direct_pass_couple_cta)).performClick()
            compose.waitForIdle()
            // The click starts an activity instead of completing a purchase. The next started
            // intent is the checkout, checked by its data host.
            val checkout = shadowOf(app).nextStartedActivity
            assertEquals("billing.example", checkout.data?.host)
            proIsOff()
        }
    }

    @Test
    fun aScannedLicenceQrIsRefusedAndProStaysOff() {
        open().use {
            // scanQr is given the key text and the steps that lead to the scanner: activate, then
            // scan.
            scanQr(compose, "ABCD-EFGH-IJKL-MNOP") {
                shows(app.getString(R.string.direct_activate_button)).performClick()
                compose.onNodeWithText(app.getString(R.string.direct_scan_qr_button)).performClick()
            }
            // Polled until the invalid-format message can be scrolled to. runCatching turns the
            // not-found failure into another try.
            eventually { compose.waitForIdle(); runCatching { shows(app.getString(R.string.direct_activation_invalid_format)) }.isSuccess }
            // The scan hint is gone once the scan has been handled.
            compose.onNodeWithText(app.getString(R.string.direct_scan_qr_hint)).assertDoesNotExist()
            proIsOff()
        }
    }

    @Test
    fun aLicenceKeyIsRefusedAndProStaysOff() {
        open().use {
            shows(app.getString(R.string.direct_activate_button)).performClick()
            compose.onNodeWithText(app.getString(R.string.direct_manual_key_button)).performClick()
            // The text field and the button are matched only inside the dialog, since the
            // paywall's own activate button has the same text.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("ABCD-EFGH-IJKL-MNOP")
            compose.onNode(hasText(app.getString(R.string.direct_activate_button)) and hasAnyAncestor(isDialog())).performClick()
            eventually { compose.waitForIdle(); runCatching { shows(app.getString(R.string.direct_activation_invalid_format)) }.isSuccess }
            proIsOff()
        }
    }
}
