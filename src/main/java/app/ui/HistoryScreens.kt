/*
 * Builds the history screen from the container's pro flag and two state holders, one for an Int?
 * and one for a HistoryOverview?, both starting at null. Each cached object is created only when
 * the slot read back equals f2.l_2.a, then passed to a0 so later passes reuse it. An effect block
 * built from the container, the pro flag and both holders goes to f2.d_2.f. The title, a subtitle
 * chosen by the pro flag, a doctor-report button and the body content then go to
 * ComposeButtons.screen. When r returns a scope, it gets a ScreenContentAction carrying the same
 * arguments.
 */
@file:JvmName("HistoryScreens")

package app.ui

import app.caregiver.ui.MedicationScreenContent
import app.caregiver.ui.ScreenContentAction
import app.caregiver.ui.SettingsButtonContent
import app.di.AppContainer
import app.worker.ComposeNodeUpdater
import app.worker.StringFormatter
import f2.*
import com.jalrolio.midosisoffline.R
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.compose.runtime.MutableState

fun historyScreen(
    container: AppContainer,
    onBack: () -> Unit,
    onOpenPaywall: () -> Unit,
    onOpenDoctorReport: () -> Unit,
    composer: f2.m_2?,
    composeCompositeKey: Int
) {
    val policy = f2.u0_2.l
    val composerImpl = composer as f2.q_2
    composerImpl.S(222638805)
    // Each argument adds one of two values, chosen by its h result: container 4 or 2, onBack 32 or
    // 16, onOpenPaywall 256 or 128, onOpenDoctorReport 2048 or 1024. The skip test below masks
    // with 0x493 and wants 1170, which holds when all four add their lower value and the key
    // leaves bit 1 clear.
    val changed = composeCompositeKey or
        (if (composerImpl.h(container)) 4 else 2) or
        (if (composerImpl.h(onBack)) 32 else 16) or
        (if (composerImpl.h(onOpenPaywall)) 256 else 128) or
        (if (composerImpl.h(onOpenDoctorReport)) 2048 else 1024)
    // Skip when none of the parameters changed
    if ((changed and 0x493) == 1170 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val isPro = ComposeStateUtils.collect(container.proState.isPro, composerImpl)
        composerImpl.Q(495400728)
        var firstState = composerImpl.G()
        val companion = f2.l_2.a
        if (firstState === companion) {
            firstState = f2.d_2.I(null, policy)
            composerImpl.a0(firstState)
        }
        val mutableState = firstState as MutableState<Int?>
        var secondState = StringFormatter.nextRememberedValue(composerImpl, false, 495402660)
        if (secondState === companion) {
            secondState = f2.d_2.I(null, policy)
            composerImpl.a0(secondState)
        }
        val mutableState2 = secondState as MutableState<app.dose.model.HistoryOverview?>
        composerImpl.p(false)
        val proValue = isPro.value as Boolean
        val intValue = mutableState.value as Int?
        composerImpl.Q(495405695)
        // The block is rebuilt when the container's bit group equals 4, when h(container) is true,
        // or when f(isPro) is true; otherwise the stored one is reused.
        val invalid = ((changed and 0xe) == 4 || composerImpl.h(container)) or composerImpl.f(isPro)
        var effect = composerImpl.G()
        if (invalid || effect === companion) {
            effect = app.suspend.SuspendBlock(container, isPro, mutableState, mutableState2, null, 6)
            composerImpl.a0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        val block = effect as (Any?, Any?) -> Any?
        composerImpl.p(false)
        f2.d_2.f(proValue, intValue, block, composerImpl)
        composerImpl.Q(495409945)
        var format = composerImpl.G()
        if (format === companion) {
            // Formats day/month/year, a middle dot, then 24-hour time, in the default locale.
            format = SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", Locale.getDefault())
            composerImpl.a0(format)
        }
        val simpleDateFormat = format as SimpleDateFormat
        composerImpl.p(false)
        // The last flag word shifts onBack's bit group up six places: 32 from its h call gives (32
        // shl 6) and 7168 = 2048.
        ComposeButtons.screen(
            null,
            StringResources.get(composerImpl, R.string.history_title),
            if (isPro.value as Boolean) ComposeNodeUpdater.stringResourceInGroup(composerImpl, -1821987380, R.string.history_subtitle_pro, composerImpl, false)
            else ComposeNodeUpdater.stringResourceInGroup(composerImpl, -1821912949, R.string.history_subtitle_free, composerImpl, false),
            onBack,
            null,
            null,
            null,
            n2.f_2.b(-1470881254, SettingsButtonContent(0, onOpenDoctorReport), composerImpl),
            0L,
            false,
            null,
            null,
            n2.f_2.b(635185244, MedicationScreenContent(isPro, onOpenPaywall, mutableState2, mutableState, simpleDateFormat), composerImpl),
            composerImpl,
            12582912 or ((changed shl 6) and 7168),
            3953
        )
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = ScreenContentAction(container, onBack, onOpenPaywall, onOpenDoctorReport, composeCompositeKey, 0)
    }
}
