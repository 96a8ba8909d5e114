/*
 * Shows a medication alarm over the lock screen and plays a ringtone and vibration until the user
 * takes or snoozes the dose. createIntent packs the dose details into extras. onCreate reads them
 * back, starts the sound and vibration, and builds a Compose screen with two action buttons. For a
 * real dose, either button stops the feedback, cancels the dose notification, records the action
 * through the repository and then finishes. The ringtone and vibrator fields are the state that
 * startAlarmFeedback fills and stopAlarmFeedback releases, and onDestroy releases them as well.
 */
package com.jalrolio.midosisoffline.alarm

import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.jalrolio.midosisoffline.MiDosisApp
import com.jalrolio.midosisoffline.R
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.filled.Snooze
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.ui.theme.DimenSet
import app.ui.AppScreen
import app.ui.showFileImageBox
import app.ui.showLabeledButton

class FullScreenAlarmActivity : ComponentActivity() {
    /**
     * Set by startAlarmFeedback and stopped by stopAlarmFeedback. It stays null if no ringtone
     * could be obtained, and the stop calls are null-safe for that case.
     */
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 27 and up, the activity methods show the screen over the keyguard and wake the
        // display. Older releases need the equivalent window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            )
        }
        // Added on every release, so the screen stays lit while the alarm is showing whichever
        // branch ran above.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        enableEdgeToEdge()

        // A missing id reads as 0, and both buttons treat an id of 0 or less like a preview: they
        // only finish and write nothing.
        val medId = intent.getLongExtra(EXTRA_MED_ID, 0L)
        val scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0L)
        // If the extra is absent, the dose time falls back to the moment the screen opened.
        val scheduledAt = intent.getLongExtra(EXTRA_SCHEDULED_AT, System.currentTimeMillis())
        val medTitle = intent.getStringExtra(EXTRA_MED_TITLE).orEmpty()
        val medSubtitle = intent.getStringExtra(EXTRA_MED_SUBTITLE).orEmpty()
        val photoPath = intent.getStringExtra(EXTRA_PHOTO_PATH)
        val timeLabel = intent.getStringExtra(EXTRA_TIME_LABEL).orEmpty()
        val isPreview = intent.getBooleanExtra(EXTRA_IS_PREVIEW, false)
        // Started before setContent, so sound and vibration begin even before the first frame is
        // drawn.
        startAlarmFeedback(isPreview)
        // Assumes the application object is MiDosisApp. Any other Application subclass would throw
        // here.
        val container = (application as MiDosisApp).appContainer()

        setContent {
            AppTheme {
                AppScreen(
                    bottomBar = {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                        ) {
                            val takenText = stringResource(R.string.alarm_action_taken)
                            // The callback is rebuilt only when one of these keys changes, so
                            // recomposition keeps the same lambda instance.
                            val onTaken: () -> Unit = remember(this@FullScreenAlarmActivity, isPreview, medId, container, scheduleId, scheduledAt) {
                                {
                                    // Feedback stops at once, before the asynchronous repository
                                    // work, so the alarm goes quiet as soon as the button is
                                    // tapped.
                                    stopAlarmFeedback()
                                    if (isPreview || medId <= 0L) {
                                        finish()
                                    } else {
                                        // The steps run in order: cancel the notification, record
                                        // the dose as taken, then finish. The coroutine is tied to
                                        // the activity lifecycle, so it is cancelled if the
                                        // activity is destroyed before it reaches finish.
                                        lifecycleScope.launch {
                                            container.alarmNotificationHelper.cancelDoseNotification(scheduleId)
                                            container.medicationRepository.takeDose(medId, scheduleId, scheduledAt)
                                            finish()
                                        }
                                    }
                                }
                            }
                            showLabeledButton(
                                text = takenText,
                                onClick = onTaken,
                                icon = f9.i0_2.a(),
                                containerColor = ColorPalette.confirm,
                                contentColor = Color.White,
                                height = DimenSet.primaryButtonHeight,
                            )
                            val snoozeText = stringResource(R.string.alarm_action_snooze)
                            // This has the same keys as onTaken plus timeLabel, because snoozeDose
                            // also receives the time label.
                            val onSnooze: () -> Unit = remember(this@FullScreenAlarmActivity, isPreview, medId, container, scheduleId, scheduledAt, timeLabel) {
                                {
                                    stopAlarmFeedback()
                                    if (isPreview || medId <= 0L) {
                                        finish()
                                    } else {
                                        lifecycleScope.launch {
                                            container.alarmNotificationHelper.cancelDoseNotification(scheduleId)
                                            // Records a snooze rather than a taken dose. This is
                                            // the only repository call that receives the time
                                            // label.
                                            container.medicationRepository.snoozeDose(medId, scheduleId, scheduledAt, timeLabel)
                                            finish()
                                        }
                                    }
                                }
                            }
                            showLabeledButton(
                                text = snoozeText,
                                onClick = onSnooze,
                                icon = Icons.Filled.Snooze,
                                containerColor = ColorPalette.snoozeContainer,
                                contentColor = ColorPalette.primary,
                                height = DimenSet.secondaryButtonHeight,
                            )
                        }
                    },
                    containerColor = ColorPalette.background,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(18.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Surface(
                            shape = RoundedCornerShape(50),
                            color = ColorPalette.accentContainer,
                            border = BorderStroke(1.5.dp, ColorPalette.accent),
                            content = `ComposableSingletons$FullScreenAlarmActivityKt`.lambda_1 as @Composable () -> Unit,
                        )
                        // A missing or blank time label leaves the large time text out entirely.
                        if (!timeLabel.isBlank()) {
                            Text(
                                text = timeLabel,
                                color = ColorPalette.accent,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.displaySmall,
                            )
                        }
                        showFileImageBox(
                            photoPath = photoPath,
                            contentDescription = medTitle,
                            height = 200,
                            cornerRadius = 28,
                        )
                        // An empty or blank title falls back to the app name, so the headline is
                        // never empty.
                        val displayTitle = if (medTitle.isBlank()) stringResource(R.string.app_name) else medTitle
                        Text(
                            text = displayTitle,
                            color = ColorPalette.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineLarge,
                        )
                        // The subtitle line only appears when there is text to show.
                        if (!medSubtitle.isBlank()) {
                            Text(
                                text = medSubtitle,
                                color = ColorPalette.secondary,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops the feedback before super.onDestroy, so a looping ringtone or repeating vibration
        // does not outlive the screen.
        stopAlarmFeedback()
        super.onDestroy()
    }

    /**
     * Sound and vibration each run in their own runCatching. That way a failure to get or play the
     * ringtone still lets vibration start, and the reverse.
     */
    private fun startAlarmFeedback(isPreview: Boolean) {
        runCatching {
            // If no default alarm sound is set, the default notification sound is used instead.
            // getRingtone may still return null, in which case ringtone stays null.
            val uri = android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALARM)
                ?: android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION)
            ringtone = android.media.RingtoneManager.getRingtone(applicationContext, uri)?.apply {
                // Looping is only set on API 28 and up and only for real alarms. A preview, or an
                // alarm on an older release, plays the sound once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isPreview) {
                    isLooping = true
                }
                play()
            }
        }
        runCatching {
            // API 31 and up gets the default vibrator through VibratorManager. Older releases cast
            // the legacy service, which yields null if the cast fails.
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getSystemService(VibratorManager::class.java)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as? Vibrator
            }
            // For a preview, the pattern waits 0 ms and then buzzes for 250 ms. For a real alarm,
            // it waits 0, buzzes 450, pauses 350 and buzzes 450 again.
            val pattern = if (isPreview) {
                longArrayOf(0L, 250L)
            } else {
                longArrayOf(0L, 450L, 350L, 450L)
            }
            // -1 plays the pattern once, 0 repeats it from the start
            val repeat = if (isPreview) -1 else 0
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, repeat))
        }
    }

    /**
     * This is reached from the buttons and again from onDestroy, so it can run twice on one
     * dismissal. The null-safe calls inside runCatching keep a repeated or failing stop from
     * throwing.
     */
    private fun stopAlarmFeedback() {
        runCatching {
            ringtone?.stop()
        }
        runCatching {
            vibrator?.cancel()
        }
    }

    companion object {
        /**
         * Builds the launch intent. Every extra put here is read back in onCreate under the same
         * key and with the same type.
         */
        fun createIntent(
            context: Context,
            medId: Long,
            scheduleId: Long,
            scheduledAt: Long,
            medTitle: String,
            medSubtitle: String,
            photoPath: String?,
            timeLabel: String,
            isPreview: Boolean,
        ): Intent = Intent(context, FullScreenAlarmActivity::class.java).apply {
            // NEW_TASK lets the screen be started from a non-activity context. CLEAR_TOP removes
            // activities above an existing instance instead of stacking another one on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(EXTRA_MED_ID, medId)
            putExtra(EXTRA_SCHEDULE_ID, scheduleId)
            putExtra(EXTRA_SCHEDULED_AT, scheduledAt)
            putExtra(EXTRA_MED_TITLE, medTitle)
            putExtra(EXTRA_MED_SUBTITLE, medSubtitle)
            putExtra(EXTRA_PHOTO_PATH, photoPath)
            putExtra(EXTRA_TIME_LABEL, timeLabel)
            putExtra(EXTRA_IS_PREVIEW, isPreview)
        }

        /**
         * These are private keys shared by createIntent and onCreate. Changing one means both the
         * put and the get change together.
         */
        private const val EXTRA_MED_ID = "med_id"
        private const val EXTRA_SCHEDULE_ID = "schedule_id"
        private const val EXTRA_SCHEDULED_AT = "scheduled_at"
        private const val EXTRA_MED_TITLE = "med_title"
        private const val EXTRA_MED_SUBTITLE = "med_subtitle"
        private const val EXTRA_PHOTO_PATH = "photo_path"
        private const val EXTRA_TIME_LABEL = "time_label"
        private const val EXTRA_IS_PREVIEW = "is_preview"
    }
}
