package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.caregiver.ui.BackupScreen
import app.caregiver.ui.ManualGuide
import app.caregiver.ui.ProfilesScreen
import app.caregiver.ui.ReportScreen
import app.caregiver.ui.PaywallRoute
import app.ui.MedicationScreens
import app.ui.historyScreen
import app.caregiver.ui.SettingsScreen
import app.ui.caregiverLinkScreen
import app.ui.showAddDictateScreen
import navigation.RouteController

/**
 * The destinations of the navigation graph other than home and the privacy policy, picked by
 * [screen]: 0 paywall, 1 profiles, 2 doctor report, 3 backup, 4 add medication, 5 medications,
 * 6 medication detail, 7 settings, 8 caregiver, 9 history, 10 how it works. Each screen joins here
 * as it comes into the build.
 */
class RouteScreen private constructor(
    private val container: AppContainer?,
    private val controller: RouteController,
    private val screen: Int,
    private val onHowItWorksAction: () -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    constructor(container: AppContainer, controller: RouteController, screen: Int) : this(container, controller, screen, {})

    /** The how-it-works manual; [onHowItWorksAction] replays the onboarding. */
    constructor(controller: RouteController, onHowItWorksAction: () -> Unit) : this(null, controller, 10, onHowItWorksAction)

    /** Compiled form, as the route's composable lambda calls it: (scope, back stack entry, composer, changed). */
    override operator fun invoke(scope: Any?, entry: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val content: @Composable () -> Unit = {
            when (screen) {
                0 -> {
                    @Suppress("UNCHECKED_CAST") val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    PaywallRoute(container!!, back)
                }
                1, 2, 3 -> {
                    // Back navigates up (RouteRegistrar 5); the PRO offers open the paywall (20).
                    @Suppress("UNCHECKED_CAST") val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    @Suppress("UNCHECKED_CAST") val paywall = remember(controller) { RouteRegistrar(controller, 20) as () -> Unit }
                    when (screen) {
                        1 -> ProfilesScreen(container!!, back, back, paywall)
                        2 -> ReportScreen(container!!, back, paywall)
                        else -> BackupScreen(container!!, back, paywall)
                    }
                }
                4 -> {
                    // Back and saved both return to the screen below (RouteRegistrar 5 navigates up).
                    @Suppress("UNCHECKED_CAST")
                    val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    showAddDictateScreen(container!!, back, back)
                }
                5 -> {
                    @Suppress("UNCHECKED_CAST") val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    @Suppress("UNCHECKED_CAST") val add = remember(controller) { RouteRegistrar(controller, 0) as () -> Unit }
                    @Suppress("UNCHECKED_CAST") val open = remember(controller) { MedicationRouteSetter(controller, 0) as (Long) -> Unit }
                    MedicationScreens.showMedicationList(container!!, back, add, open)
                }
                6 -> {
                    val medicationId = (entry as NavBackStackEntry).arguments?.getString("medId")?.toLongOrNull() ?: 0L
                    @Suppress("UNCHECKED_CAST") val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    MedicationScreens.showMedicationDetail(container!!, medicationId, back)
                }
                7 -> {
                    // Back navigates up (RouteRegistrar 19); 20 to 27 open paywall, caregiver,
                    // history, profiles, doctor report, backup, how it works and privacy policy.
                    @Suppress("UNCHECKED_CAST")
                    val go = (19..27).map { remember(controller, it) { RouteRegistrar(controller, it) as () -> Unit } }
                    SettingsScreen(container!!, go[0], go[1], go[2], go[3], go[4], go[5], go[6], go[7], go[8])
                }
                8 -> {
                    @Suppress("UNCHECKED_CAST") val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    @Suppress("UNCHECKED_CAST") val paywall = remember(controller) { RouteRegistrar(controller, 20) as () -> Unit }
                    caregiverLinkScreen(container!!, back, paywall)
                }
                9 -> {
                    // Back navigates up (RouteRegistrar 5); the PRO banner opens the paywall (20), the top bar's report chip the doctor report (24).
                    @Suppress("UNCHECKED_CAST")
                    val go = listOf(5, 20, 24).map { remember(controller, it) { RouteRegistrar(controller, it) as () -> Unit } }
                    historyScreen(container!!, go[0], go[1], go[2], currentComposer, 0)
                }
                10 -> {
                    @Suppress("UNCHECKED_CAST")
                    val back = remember(controller) { RouteRegistrar(controller, 5) as () -> Unit }
                    ManualGuide(back, onHowItWorksAction)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composerArg as Composer, 0)
        return Unit
    }
}
