/*
 * Tests the settings screen by launching MainActivity with its open-route extra set to "settings"
 * and then checking and clicking Compose nodes. Each test gets a new instance, so freshApp runs
 * again: the default zone is reset, the database singleton is cleared and onboarding counts as
 * done. The helper `shows` finds a node by string resource, scrolls to it and returns it for
 * clicking. The language test sets LocaleManager's locales through the screen and then applies
 * them itself with systemApplies. The alarm tests set ShadowAlarmManager's flag before launch, so
 * the screen reads it when it first composes.
 */
package com.jalrolio.midosisoffline

import android.app.LocaleManager
import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlarmManager

/** The settings screen, opened from the route home's settings button navigates to. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Empty rule: each test launches its own ActivityScenario, and the rule finds the composition
     * of whatever activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()

    /**
     * Each call starts a new activity that the caller must close, which every test does with use.
     */
    private fun open() = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "settings"))

    /**
     * Substring match lets longer texts still match, and performScrollTo fails when no node
     * matches, so a call is also an existence check.
     */
    private fun shows(id: Int) = compose.onNodeWithText(app.getString(id), substring = true).performScrollTo()

    @Test
    fun settingsShowsItsSectionsAndTheTrialNotPro() {
        open().use {
            listOf(R.string.settings_section_plan, R.string.settings_section_data, R.string.settings_section_app).forEach { shows(it) }
            // Exact match: the trial title must be formatted with 14 as its argument in a fresh
            // app.
            compose.onNodeWithText(app.getString(R.string.direct_trial_active_title, 14)).assertExists()
            shows(R.string.paywall_title)
        }
    }

    @Test
    fun howItWorksOpensTheManual() {
        open().use {
            shows(R.string.manual_title).performClick()
            compose.onNodeWithText(app.getString(R.string.manual_1_title)).assertExists()
        }
    }

    @Test
    fun confirmOnExitSwitchIsKeptAndShown() {
        open().use {
            shows(R.string.settings_confirm_exit_title)
            // onNode fails if more than one toggleable node exists, so a second switch on the
            // screen breaks this line; the switch must start off and turn on with one click.
            compose.onNode(isToggleable()).performScrollTo().assertIsOff().performClick().assertIsOn()
            // The default false means this passes only if the click wrote true to that preference.
            assertTrue(app.getSharedPreferences("app_preferences", 0).getBoolean("confirm_exit_enabled", false))
        }
    }

    @Test
    fun exactAlarmsRefusedOfferTheFix() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        open().use {
            shows(R.string.settings_exact_alarm_fix)
            // The fix and the ok status are shown one at a time, never both.
            compose.onNodeWithText(app.getString(R.string.settings_exact_alarm_ok)).assertDoesNotExist()
        }
    }

    @Test
    fun exactAlarmsAllowedShowTheirStatus() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        open().use {
            shows(R.string.settings_exact_alarm_ok)
            compose.onNodeWithText(app.getString(R.string.settings_exact_alarm_fix)).assertDoesNotExist()
        }
    }

    /**
     * The system's part of a per-app language, which Robolectric's LocaleManager leaves out: the
     * configuration takes the app's locales (the system's, Spanish here, when none), the activity is recreated.
     */
    private fun systemApplies(scenario: ActivityScenario<MainActivity>) {
        // applicationLocales is empty when the app follows the system, and toLanguageTags then
        // gives an empty string.
        val tags = app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags()
        // A "+" qualifier is added to the current ones, so "en" becomes "+en" and an empty tag
        // list becomes "+es".
        RuntimeEnvironment.setQualifiers("+" + tags.ifEmpty { "es" })
        // Recreating makes the activity read the new configuration.
        scenario.recreate()
    }

    private fun chooseLanguage(scenario: ActivityScenario<MainActivity>, label: String) {
        shows(R.string.settings_language_title).performClick()
        compose.onNodeWithText(label).performClick()
        systemApplies(scenario)
    }

    @Test
    fun theLanguageChosenShowsTheAppInItAndTheSystemsComesBack() {
        open().use {
            // After this, the language row reads "Language" with "English" as its value.
            chooseLanguage(it, "English")
            compose.onNodeWithText("Language").performScrollTo()
            compose.onNodeWithText("English").assertExists()
        }
        // Launching without the route extra opens home; the empty-list title in English shows that
        // the choice outlives the activity.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("You have no medications yet").fetchSemanticsNodes().size == 1 }
        }
        open().use {
            // The option's label is in English because the app is in English now; choosing it
            // empties applicationLocales, so systemApplies falls back to Spanish.
            chooseLanguage(it, "System language")
            compose.onNodeWithText("Idioma del sistema").performScrollTo()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Aún no tienes medicamentos").fetchSemanticsNodes().size == 1 }
        }
    }

    @Test
    fun batteryFixOpensTheGuide() {
        open().use {
            // The battery fix opens the guide modal, whose subtitle and Android toggle text must
            // both exist.
            shows(R.string.settings_battery_fix).performClick()
            compose.onNodeWithText(app.getString(R.string.battery_guide_modal_subtitle)).assertExists()
            compose.onNodeWithText(app.getString(R.string.battery_guide_android_toggle)).assertExists()
        }
    }
}
