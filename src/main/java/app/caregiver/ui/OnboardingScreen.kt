/*
 * Shows a four-step walkthrough in which pageIndex picks the entry from pages, a progress bar
 * tracks the position, the top bar offers back and skip, and the bottom button advances or
 * finishes. Each page shows an image, a title and a body from resources. The page flagged
 * interactivePractice also shows TryAlarm. Both skip and the last page's start button call
 * onFinish, so the caller sees both exits the same way.
 */
package app.caregiver.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrolio.midosisoffline.R
import app.ui.AppScreen
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.alarm.TestAlarmAction
import app.dose.model.formatTime
import com.jalrolio.midosisoffline.alarm.AlarmNotificationHelper
import com.jalrolio.midosisoffline.data.db.MedicationEntity

/**
 * Short alias used only to build the pages list.
 */
private typealias Page = OnboardingStepData

internal object OnboardingScreen {
    /**
     * List order is the walkthrough order; only the second entry sets interactivePractice, so only
     * that entry shows TryAlarm.
     */
    @JvmField val pages = listOf(
        Page(R.drawable.guide_03_scan_box, R.string.onboarding_1_title, R.string.onboarding_1_body, false),
        Page(R.drawable.guide_04_alarm_simple, R.string.onboarding_2_title, R.string.onboarding_2_body, true),
        Page(R.drawable.guide_05_offline_privacy, R.string.onboarding_3_title, R.string.onboarding_3_body, false),
        Page(R.drawable.guide_06_family_setup, R.string.onboarding_4_title, R.string.onboarding_4_body, false)
    )

    @Composable
    fun OnboardingContent(onFinish: () -> Unit) {
        // The index stays within 0..lastIndex because back is offered only above 0 and the button
        // increments only before the last page.
        var pageIndex by remember { mutableIntStateOf(0) }
        var speaking by remember { mutableStateOf(false) }
        val page = pages[pageIndex]
        val isLast = pageIndex == pages.lastIndex
        AppScreen(
            title = "", // AppScreen shows its top bar, with the skip action, only under a title
            // Back navigation is only offered after the first page
            onNavigationClick = if (pageIndex > 0) {
                { pageIndex -= 1 }
            } else {
                null
            },
            actions = {
                IconButton(onClick = onFinish) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.onboarding_desc_skip))
                }
            },
            bottomBar = {
                Button(onClick = { if (isLast) onFinish() else pageIndex += 1 }, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(if (isLast) stringResource(R.string.onboarding_button_start) else stringResource(R.string.onboarding_button_next))
                }
            },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Progress is (pageIndex + 1) / 4, so the first page shows 0.25 and the last shows
                // 1.0.
                LinearProgressIndicator(progress = { (pageIndex + 1f) / pages.size }, modifier = Modifier.fillMaxWidth())
                // In this code, speaking only selects the icon and its description; each tap flips
                // it.
                IconButton(onClick = { speaking = !speaking }) {
                    Icon(
                        if (speaking) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = stringResource(if (speaking) R.string.onboarding_desc_stop else R.string.onboarding_desc_voice)
                    )
                }
                Image(
                    painterResource(page.imageRes),
                    contentDescription = stringResource(page.titleRes),
                    modifier = Modifier.size(148.dp)
                )
                Text(stringResource(page.titleRes), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
                Text(stringResource(page.bodyRes))
                if (page.interactivePractice) TryAlarm()
            }
        }
    }

    /**
     * The practice page's try-alarm button (OnboardingScreenContent 2): pressing it marks the alarm
     * tested, and that rings the dose alarm once, as the wizard's test alarm does.
     */
    @Composable
    private fun ColumnScope.TryAlarm() {
        // Held as Any? and passed to OnboardingScreenContent below. Because remember ties it to
        // this composition, leaving the page and coming back starts it again at false.
        val tested = remember { mutableStateOf<Any?>(false) }
        val context = LocalContext.current
        val name = stringResource(R.string.onboarding_2_try_medication)
        // The effect is keyed on tested.value and restarts on each change; any value other than
        // exactly true, including the initial false, exits without ringing.
        LaunchedEffect(tested.value) {
            if (tested.value != true) return@LaunchedEffect
            val now = System.currentTimeMillis()
            // The alarm is built from an inline MedicationEntity with profileId 0 and the
            // localized practice name, plus the test schedule id and the current time as both
            // millis and formatted text.
            AlarmNotificationHelper(context).showDoseAlarmNotification(MedicationEntity(profileId = 0, name = name), TestAlarmAction.TEST_SCHEDULE_ID, now, formatTime(now))
        }
        // The result of OnboardingScreenContent(2, tested) is cast to a ColumnScope composable and
        // invoked at once, which places its content inside this column.
        @Suppress("UNCHECKED_CAST")
        (OnboardingScreenContent(2, tested) as @Composable ColumnScope.() -> Unit)()
    }
}
