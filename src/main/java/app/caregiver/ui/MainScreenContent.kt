/*
 * Renders the caregiver main column from Compose states the caller owns: an error banner when
 * errorText is set, then one view chosen by phase. In phase 1, loading, signedIn and
 * needsPermission pick between the ocrProcessing card, camera capture, ManualStepContent, or a
 * quality warning followed by the main section. Phase 2 shows the schedule DateTimeSelector, and
 * any other phase shows a schedule summary card. The class keeps no state of its own: what it
 * shows comes from the holders it was built with, and its child composables are handed those same
 * holders.
 */
package app.caregiver.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.jalrolio.midosisoffline.R
import androidx.compose.runtime.currentComposer
import app.ui.ScheduleComposables.DateTimeSelector
import app.caregiver.ui.ScheduleSummaryCard as ScheduleCardContent
import app.caregiver.ui.DoseTimeFormatter as TimeLabelFormatter
import app.ui.CameraCaptureContent
import app.ui.ErrorBanner
import quamerex.QuameRexContent as MainSectionContent
import app.ui.ScreenType
import app.ui.QuameRex
import app.ui.ScheduleComposables.formatTime
import kotlinx.coroutines.CoroutineScope
import app.di.AppContainer
import app.di.ScreenContentLambda as ScreenNavigation
import app.dose.model.QualityIssue
import app.dose.model.QualityReport
import app.dose.model.dailyTimes as doseTimes
import app.dose.model.isValidInterval as showsDoseTimes
import app.ui.content.ThreeQuestionScheduleState
import u7.AppColors

/**
 * The scope property is the coroutine scope given to ImageCropCallback. Inside invoke, the
 * parameter named scope is the ColumnScope and shadows it, which is why the callback is built with
 * this.scope.
 */
class MainScreenContent(
    private val scope: CoroutineScope,
    private val viewModel: AppContainer,
    private val errorText: MutableState<String?>,
    private val phase: MutableIntState,
    private val loading: MutableState<Boolean>,
    private val signedIn: MutableState<Boolean>,
    private val needsPermission: MutableState<Boolean>,
    private val alarmEnabled: MutableState<String?>,
    private val userProfile: MutableState<QualityReport?>,
    private val pinState: MutableState<String?>,
    private val pending: MutableState<String?>,
    private val backupEnabled: MutableState<String?>,
    private val syncStatus: MutableState<String?>,
    private val lastSync: MutableState<List<String>?>,
    private val onSignIn: ManagedActivityResultLauncher<String, Boolean>,
    private val onAuthLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val accountEmail: String,
    private val reminderCount: MutableState<ScreenType>,
    private val quietHours: MutableState<String?>,
    private val batteryOptimized: MutableState<Boolean>,
    private val intervalHours: MutableState<String>,
    private val intervalMinutes: MutableState<String>,
    private val intervalState: MutableState<String>,
    private val exactAlarms: MutableState<String>,
    private val scheduleState: MutableState<ThreeQuestionScheduleState>,
    private val intervalPicker: MutableLongState,
    private val context: Context,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The banner is drawn above the view of any phase whenever errorText is non-null.
        if (errorText.value != null) {
            QuameRex(borderColor = AppColors.errorBorder, containerColor = AppColors.errorBackground) {
                ErrorBanner(0, errorText)(this)
            }
        }
        // Only 1 and 2 are matched explicitly; 0, negative values and anything above 2 all fall
        // into the schedule summary branch.
        when (phase.intValue) {
            1 -> {
                // The checks run in order: loading hides everything that depends on signedIn, and
                // signedIn decides between the camera or step view and the report view.
                if (loading.value) {
                    QuameRex(content = QuameRexContent2.ocrProcessing as @Composable ColumnScope.() -> Unit)
                } else if (signedIn.value) {
                    if (needsPermission.value) {
                        // remember is keyed only on the coroutine scope and viewModel, so the same
                        // ImageCropCallback survives recomposition. The state holders are not
                        // keys, so passing new holders alone would not rebuild it.
                        CameraCaptureContent(
                            remember(this.scope, viewModel) {
                                ImageCropCallback(
                                    this.scope,
                                    loading,
                                    viewModel,
                                    alarmEnabled,
                                    userProfile,
                                    pinState,
                                    pending,
                                    backupEnabled,
                                    syncStatus,
                                    lastSync,
                                    signedIn,
                                )
                            },
                        )
                    } else {
                        QuameRex(containerColor = AppColors.cardBackground) {
                            ManualStepContent(0, onSignIn)(this)
                        }
                    }
                } else {
                    // The warning card appears only when a report exists; the main section below
                    // it is drawn either way.
                    val report = userProfile.value
                    if (report != null) {
                        // isDark is true only for QualityIssue.Dark, and every other issue passes
                        // false.
                        val isDark = report.issue == QualityIssue.Dark
                        QuameRex(borderColor = AppColors.warningBorder, containerColor = AppColors.warningBackground) {
                            (ScreenNavigation(2, userProfile, signedIn, isDark) as @Composable ColumnScope.() -> Unit)(this)
                        }
                    }
                    QuameRex(containerColor = AppColors.cardBackground) {
                        // The MainSectionContent instance is invoked directly, so the ColumnScope
                        // receiver, currentComposer and 0 are supplied as its trailing arguments.
                        MainSectionContent(
                            alarmEnabled,
                            pinState,
                            userProfile,
                            signedIn,
                            lastSync,
                            errorText,
                            onAuthLauncher,
                            accountEmail,
                            reminderCount,
                            quietHours,
                            batteryOptimized,
                            pending,
                            intervalHours,
                            backupEnabled,
                            intervalMinutes,
                            intervalState,
                            exactAlarms,
                        )(this, currentComposer, 0)
                    }
                }
            }
            // The setter is remembered without keys, so one lambda is reused; it stores whatever
            // schedule the selector reports into scheduleState. The intervalPicker value is passed
            // as read.
            2 -> DateTimeSelector(
                scheduleState.value,
                remember { { value: ThreeQuestionScheduleState -> scheduleState.value = value } },
                intervalPicker.longValue, currentComposer, 0,
            )
            else -> {
                // Reading both values here lets recomposition track them, and they key the
                // remembered summary, so the text is rebuilt only after the schedule or
                // intervalPicker changes.
                val schedule = scheduleState.value
                val now = intervalPicker.longValue
                // Either lists the dose times or describes the repeating interval with its start time
                val summary = remember(schedule, now) {
                    val current = scheduleState.value
                    // The format is chosen from intervalHours alone. In the dose-time case each
                    // (hour, minute) pair from doseTimes goes through TimeLabelFormatter, so two
                    // times come out as "first · second".
                    if (showsDoseTimes(current.intervalHours)) {
                        doseTimes(current.startHour, current.startMinute, current.intervalHours)
                            .joinToString(" \u00b7 ", transform = TimeLabelFormatter(context, 0) as (Pair<Int, Int>) -> CharSequence)
                    } else {
                        val start = formatTime(
                            context,
                            current.startHour,
                            current.startMinute,
                            current.startHour == 0 && current.startMinute == 0,
                        )
                        // The string resource is filled with intervalHours, and the formatted
                        // start time is appended in parentheses, giving "text (start)".
                        context.getString(R.string.schedule_interval_every_hours, current.intervalHours) +
                            " (" + start + ")"
                    }
                }
                QuameRex(containerColor = AppColors.cardBackground) {
                    ScheduleCardContent(
                        summary,
                        context,
                        // The card's chips in its order: name, strength, substance, nickname, notes; the
                        // name error (cleared past step 1) fills its sixth chip slot, the photo has no chip.
                        pinState,
                        backupEnabled,
                        pending,
                        intervalHours,
                        intervalMinutes,
                        errorText,
                        scheduleState,
                        intervalPicker,
                        intervalState,
                    )(this)
                }
            }
        }
    }
}
