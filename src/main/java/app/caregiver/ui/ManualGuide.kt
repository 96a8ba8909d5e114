/*
 * Holds the manual guide steps, each an image, a title and a body resource, and draws the manual
 * screen. The screen is an AppScreen whose back action and extra settings button call the supplied
 * callbacks, and whose content is GuideLambda with kind 1.
 */
package app.caregiver.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.jalrolio.midosisoffline.R
import app.ui.AppScreen
import androidx.compose.ui.res.stringResource

object ManualGuide {

    /**
     * Order matters: GuideLambda inserts the battery card after the entry at index 1.
     */
    val guideSteps: List<GuideStep> = listOf(
        GuideStep(R.drawable.guide_03_scan_box, R.string.manual_1_title, R.string.manual_1_body),
        GuideStep(R.drawable.guide_04_alarm_simple, R.string.manual_2_title, R.string.manual_2_body),
        GuideStep(R.drawable.guide_05_offline_privacy, R.string.manual_3_title, R.string.manual_3_body),
        GuideStep(R.drawable.guide_06_family_setup, R.string.manual_4_title, R.string.manual_4_body),
    )

    @Composable
    operator fun invoke(onBack: () -> Unit, onReplayOnboarding: () -> Unit) {
        val context = LocalContext.current
        AppScreen(
            title = stringResource(R.string.manual_title),
            onNavigationClick = onBack,
            actions = { (SettingsButtonContent(3, onReplayOnboarding) as @Composable () -> Unit)() },
            content = { GuideLambda(context, 1)(this) },
        )
    }
}
