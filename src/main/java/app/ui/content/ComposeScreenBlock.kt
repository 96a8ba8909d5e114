/*
 * Renders a set of small Compose content blocks behind one three-argument function type. The
 * constructor stores three untyped values and a variant number, and invoke casts first, second and
 * third to whatever that variant reads. It then emits text, buttons, chips, rows and cards through
 * the composer passed as its second argument. Click handlers are built as action objects from the
 * same values, handed to a0, and reused when G() returns something other than the empty sentinel
 * and no change check reports true. Variant 10 delegates to periodOptions, and any number other
 * than 0 to 10 falls through to the month navigation block, so callers must pair each variant with
 * the field order it reads.
 */
package app.ui.content

import android.content.Context
import app.dose.model.HomeSnapshot
import app.dose.model.RangeOption
import app.dose.model.ScheduledDoseItem
import app.di.AppContainer
import app.ui.actions.ScopedAction
import app.ui.callbacks.ValueAction
import app.ui.ComposeButtons
import app.ui.content.ThreeQuestionScheduleState as TimeSelection
import app.ui.headerButton
import app.ui.medicationPhoto
import app.ui.primaryButton
import app.ui.secondaryButton
import app.ui.toggleSurface
import app.ui.components.TimeChips
import app.caregiver.ui.ConditionalSetAction
import app.caregiver.ui.MedicationCardContent
import app.caregiver.ui.MonthNavigationAction
import app.ui.screens.OnboardingStepContent
import app.caregiver.ui.OnboardingStepData
import app.caregiver.ui.OnboardingScreen
import app.ui.screens.ToggleContent
import app.ui.screens.WhatsAppNotifyAction
import app.ui.theme.AppColors as ColorPalette
import app.ui.theme.DimenSet
import c2.h3_2
import c2.q3_2
import c2.v3_2
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.CaregiverLinkEntity
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import f2.*
import c2.*
import e4.l
import z3.a
import app.worker.o2_2
import f9.aa_2
import f9.ba_2
import f9.k9_2
import f9.l9_2
import f9.n1_2
import app.ui.h9_2
import app.ui.j9_2
import vision.text.internal.p1_2
import vision.text.internal.q1_2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Typography

/**
 * Composable content blocks for cards, flow rows and screens; [variant] selects which block runs,
 * the other fields carry the values that block needs.
 */
class ComposeScreenBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Reorders the arguments to match variant 1: first holds the periods, second the selection and
     * third the context, even though the parameter list names the context second. Passing them
     * straight through to the primary constructor would make variant 1 cast a Context to
     * TimeSelection and fail.
     */
    constructor(periods: List<*>, context: Context, selection: TimeSelection) :
        this(periods, selection, context, 1)

    /**
     * Maps to variant 7, which reads the medication from first, the badge count from second and
     * the edit callback from third. That is why the parameter order differs from the field order.
     */
    constructor(onEdit: (MedicationEntity) -> Unit, medication: MedicationEntity, badgeCount: Int?) :
        this(medication, badgeCount, onEdit, 7)

    /** Report period picker: one button per period, locked periods get the pro badge. */
    private fun periodOptions(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Runs as variant 10. first must be a MutableState holding the selected RangeOption,
        // second the no-argument callback for a locked period, and third a State whose value is
        // the pro flag as a Boolean. A wrong type in any of them throws ClassCastException when
        // the option rows are built.
        val composer = composerArg as f2.m_2
        val changed = (changedArg as Number).toInt()
        val composerImpl = composer as f2.q_2
        // Same skip test as every branch of invoke: for changed equal to 16 and x() returning
        // true, the block calls L() and draws nothing; for other values it draws.
        if ((changed and 0x11) == 16 && composerImpl.x()) {
            composerImpl.L()
        } else {
            // The section label is drawn above the buttons with the titleLarge style read from the
            // typography local and the textPrimary color.
            val periodLabel = j9_2.b(composer, R.string.report_period_label)
            val typographyLocal: o2_2 = v3_2.a
            val labelStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).titleLarge
            val textColor = ColorPalette.textPrimary
            q3_2.b(periodLabel, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530)
            // Four fixed options in display order, each paired with its resolved label. Only
            // PREVIEW_7_DAYS stays usable without pro.
            val options = listOf(
                Pair(RangeOption.PREVIEW_7_DAYS, j9_2.b(composer, R.string.report_period_7_days)),
                Pair(RangeOption.THIS_MONTH, j9_2.b(composer, R.string.report_period_this_month)),
                Pair(RangeOption.LAST_3_MONTHS, j9_2.b(composer, R.string.report_period_3_months)),
                Pair(RangeOption.LAST_12_MONTHS, j9_2.b(composer, R.string.report_period_12_months)),
            )
            val selected = first as MutableState<Any?>
            val onLockedClick = second as () -> Unit
            val isPro: State<*> = third as State<*>
            for ((period, optionLabel) in options) {
                var text = optionLabel
                // Worked example: with the pro flag false, LAST_3_MONTHS gives locked true and
                // PREVIEW_7_DAYS gives false. With the flag true, no option is ever locked. The
                // flag is read again on each pass, so a change in pro status relabels the buttons.
                val locked = !(isPro.getValue() as Boolean) && period != RangeOption.PREVIEW_7_DAYS
                // The suffix step sits between Q with its own constant and p(false). Every
                // conditional or cached step in this class uses such a pair with a distinct
                // constant, so keep each Q matched by exactly one p(false) when editing.
                composerImpl.Q(-1842248875)
                if (locked) {
                    // Example: the label for THIS_MONTH becomes the month text followed by a
                    // space, the pro badge text in parentheses.
                    text = text + " (" + j9_2.b(composerImpl, R.string.pro_badge) + ")"
                }
                composerImpl.p(false)
                val current = selected.getValue() as RangeOption
                val empty: Any = f2.l_2.a
                // Only the option equal to the current state value becomes a primary button with a
                // check icon. Every other option is a secondary button without an icon, so exactly
                // one option is highlighted when the state holds one of the four values.
                if (current == period) {
                    composerImpl.Q(1591835937)
                    val checkIcon: e3.f_2 = f9.i0_2.a()
                    composerImpl.Q(-1334118298)
                    // A new ValueAction is built when f reports a change for the selected state or
                    // the period, or when G() gives the empty sentinel. Otherwise the object
                    // stored earlier is reused. The action receives the period, code 13 and the
                    // selected state.
                    val invalid = composerImpl.f(selected) or composerImpl.f(period)
                    var onClick = composerImpl.G()
                    if (invalid || onClick === empty) {
                        onClick = ValueAction(period, 13, selected)
                        composerImpl.a0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.p(false)
                    ComposeButtons.primaryButton(text, action, null, checkIcon, 0L, 0L, 0.0f, false, composerImpl, 0, 244)
                    composerImpl.p(false)
                } else {
                    composerImpl.Q(1592090819)
                    composerImpl.Q(-1334111843)
                    // The unselected branch also checks locked and onLockedClick, because
                    // ConditionalSetAction captures both. A change in pro status therefore
                    // produces a fresh action with the new locked value.
                    val invalid = composerImpl.g(locked) or composerImpl.f(onLockedClick) or
                        composerImpl.f(selected) or composerImpl.f(period)
                    var onClick = composerImpl.G()
                    if (invalid || onClick === empty) {
                        onClick = ConditionalSetAction(locked, onLockedClick, period, selected)
                        composerImpl.a0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.p(false)
                    ComposeButtons.secondaryButton(text, action, null, null, 0L, 0L, 0.0f, false, composerImpl, 0, 252)
                    composerImpl.p(false)
                }
            }
        }
        // The result is always Unit; only the drawing done through the composer matters.
        return Unit
    }

    /**
     * Dispatches on variant. The receiver is not read by any branch, composerArg is cast to
     * f2.m_2, and changedArg is cast to a Number. In each branch, (changed and 0x11) == 16
     * together with x() returning true makes the branch call L() and return early. For example,
     * changed 16 can skip, while 17 or 0 always draw.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The base modifier that variants 5, 8 and 9 use for their layouts and for the fixed icon
        // and dot sizes.
        val modifierCompanion: r2.o_2 = r2.l_2.g
        // The sentinel compared by identity with G() results to tell that no object has been
        // stored yet at that slot.
        val empty: Any = f2.l_2.a
        when (variant) {
            0 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The hours come from first through z9.o_2.m. Each element is cast to Number and
                // then to Int, so an element that is not a number throws ClassCastException.
                val hours = z9.o_2.m(first as List<*>)
                val selection = second as TimeSelection
                // The callback that every TimeSelectionAction built below captures, together with
                // the selection and the chip's hour.
                val onSelect = third as (Int) -> Unit
                val size = hours.size
                var index = 0
                // An index loop over the hour list; an empty list draws no chips.
                while (index < size) {
                    val element = hours[index]
                    index++
                    val hour = (element as Number).toInt()
                    // An hour chip is highlighted only for a start time on the full
                    // hour, not taken now. For example, 8:00 highlights chip 8, while 8:30 or 8:00 taken now
                    // highlights none.
                    val selected = !selection.takeNow && selection.startHour == hour && selection.startMinute == 0
                    val composerImpl = composer as f2.q_2
                    composerImpl.Q(-485148496)
                    // The chip action is rebuilt when the callback, the selection object or the
                    // hour changes, or when nothing is stored yet. Otherwise the earlier
                    // TimeSelectionAction with mode 1 is reused.
                    val invalid = composerImpl.f(onSelect) or composerImpl.f(selection) or composerImpl.d(hour)
                    var onClick = composerImpl.G()
                    if (invalid || onClick === empty) {
                        onClick = TimeSelectionAction(onSelect, selection, hour, 1)
                        composerImpl.a0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.p(false)
                    // Each chip receives its hour and the highlight flag computed above, so at
                    // most one chip in this row is highlighted for a given selection.
                    TimeChips.hourChip(hour, selected, null, action, composerImpl, 0, 4)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Each pair holds the hour first and the minute second, both as numbers.
                val periods = first as List<Pair<*, *>>
                val context = third as Context
                val selection = second as TimeSelection
                for (period in periods) {
                    val hour = (period.first as Number).toInt()
                    val minute = (period.second as Number).toInt()
                    // The fourth argument is true only for midnight. For example, (0, 0) passes
                    // true, while (0, 30) and (12, 0) pass false.
                    val label = TimeChips.formatTime(context, hour, minute, hour == 0 && minute == 0, 16)
                    // This mirrors variant 0: here only a start time taken now, matching both hour and
                    // minute is highlighted. A given selection therefore lights a chip in at most
                    // one of the two rows.
                    val selected = selection.takeNow && hour == selection.startHour && minute == selection.startMinute
                    // Each chip surface has a 12 corner radius, a success fill when selected and
                    // cardBackground otherwise, and a 1-wide accent border. Its inside is drawn by
                    // LabelContent with the formatted label, mode 1 and the selected flag.
                    h3_2.a(
                        null, t1.e_2.a(12f), if (selected) ColorPalette.success else ColorPalette.cardBackground, 0L, 0.0f, 0.0f,
                        g9.z_2.a(1f, ColorPalette.accent),
                        n2.f_2.b(1567771884, LabelContent(label, 1, selected), composer), composer, 12582912, 57,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 2 reads the caregiver link from first, the coroutine scope from second
                // and the app container from third.
                val container = third as AppContainer
                val coroutineScope = second as CoroutineScope
                val link = first as CaregiverLinkEntity
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val caregiverEmail = link.caregiverEmail
                // The patient name takes over only when the email is blank. For example, an email
                // of three spaces shows patientName, while any non-blank email is shown as is.
                val title = if (caregiverEmail.isBlank()) link.patientName else caregiverEmail
                val typographyLocal: o2_2 = v3_2.a
                val composerImpl = composer as f2.q_2
                val titleStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).titleMedium
                q3_2.b(title, null, ColorPalette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                composerImpl.Q(-1014451304)
                // A lastSyncedAt of zero or less means no sync line is drawn. The Q and p(false)
                // pair around it stays balanced either way.
                if (link.lastSyncedAt > 0L) {
                    composerImpl.Q(-1014449653)
                    var formatter = composerImpl.G()
                    // The formatter is created only when G() gives the sentinel, with no change
                    // check. The SimpleDateFormat built with the default locale at first use is
                    // therefore reused on every later pass.
                    if (formatter === empty) {
                        formatter = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
                        composerImpl.a0(formatter)
                    }
                    val dateFormat = formatter as SimpleDateFormat
                    composerImpl.p(false)
                    // lastSyncedAt is treated as epoch milliseconds, formatted as day/month
                    // hour:minute, and inserted as the single argument of drive_last_sync_label.
                    val syncLabel = j9_2.a(
                        R.string.drive_last_sync_label,
                        arrayOf<Any?>(dateFormat.format(Date(link.lastSyncedAt))),
                        composerImpl,
                    )
                    val bodyStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).bodyMedium
                    q3_2.b(syncLabel, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composerImpl, 0, 0, 65530)
                }
                composerImpl.p(false)
                val deleteLabel = j9_2.b(composerImpl, R.string.action_delete)
                val deleteIcon: e3.f_2 = f9.r0_2.a()
                val danger = ColorPalette.danger
                composerImpl.Q(-1014426459)
                // The delete action is rebuilt when h reports a change for the scope or the
                // container, or f for the link. ScopedAction with code 3 captures all three.
                val invalid = composerImpl.h(coroutineScope) or composerImpl.h(container) or composerImpl.f(link)
                var onDelete = composerImpl.G()
                if (invalid || onDelete === empty) {
                    onDelete = ScopedAction(coroutineScope, container, link, 3)
                    composerImpl.a0(onDelete)
                }
                val action = onDelete as () -> Unit
                composerImpl.p(false)
                // The danger color is passed for both color parameters of the delete button.
                ComposeButtons.secondaryButton(deleteLabel, action, null, deleteIcon, danger, danger, 0.0f, false, composerImpl, 0, 196)
                return Unit
            }
            3 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 3 takes the scope from first, the container from second and the context
                // from third. The scope and container order is the reverse of variant 2.
                val context = third as Context
                val container = second as AppContainer
                val coroutineScope = first as CoroutineScope
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val title = j9_2.b(composer, R.string.caregiver_whatsapp_secondary_title)
                val typographyLocal: o2_2 = v3_2.a
                val composerImpl = composer as f2.q_2
                val titleStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).titleMedium
                val fontWeight: e4.j = e4.j.l
                // Unlike the plain text calls, the title passes fontWeight e4.j.l together with
                // 196608 and 65498 in place of 0 and 65530. Change these values together if the
                // weight argument changes.
                q3_2.b(title, null, ColorPalette.textPrimary, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65498)
                val body = j9_2.b(composer, R.string.caregiver_whatsapp_secondary_body)
                val bodyStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).bodyMedium
                q3_2.b(body, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                val buttonLabel = j9_2.b(composer, R.string.caregiver_notify_whatsapp_button)
                val buttonIcon: e3.f_2 = ba_2.a()
                val containerColor = ColorPalette.success
                val contentColor = ColorPalette.onSuccess
                composerImpl.Q(-1001266967)
                // The notify action captures the scope, the context and the container, and is
                // rebuilt when any of them changes.
                val invalid = composerImpl.h(coroutineScope) or composerImpl.h(container) or composerImpl.h(context)
                var onNotify = composerImpl.G()
                if (invalid || onNotify === empty) {
                    onNotify = WhatsAppNotifyAction(coroutineScope, context, container)
                    composerImpl.a0(onNotify)
                }
                val action = onNotify as () -> Unit
                composerImpl.p(false)
                // The button uses success as its container color and onSuccess as its content
                // color.
                ComposeButtons.secondaryButton(buttonLabel, action, null, buttonIcon, containerColor, contentColor, 0.0f, false, composerImpl, 0, 196)
                return Unit
            }
            4 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 4 reads a label string from first, the event from second and a
                // caller-supplied SimpleDateFormat from third.
                val event = second as MedicationEventEntity
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The title combines the label in first, a middle-dot separator and event.detail
                // through n1_2.i.
                val title = n1_2.i(first as String, " \u00b7 ", event.detail)
                val typographyLocal: o2_2 = v3_2.a
                val composerImpl = composer as f2.q_2
                val titleStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).titleMedium
                q3_2.b(title, null, ColorPalette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                // The timestamp is treated as epoch milliseconds. The pattern and locale come
                // entirely from the formatter the caller passed in third.
                val time = (third as SimpleDateFormat).format(Date(event.timestamp))
                val timeStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).bodyMedium
                q3_2.b(time, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer, 0, 0, 65530)
                return Unit
            }
            5 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 5 reads the ScheduledDoseItem from first, the subtitle string from
                // second and a nullable badge count from third.
                val item = first as ScheduledDoseItem
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val medication = item.medication
                // The medication photo is drawn before the column opens, from the photo path and
                // display title, so it sits beside the column rather than inside it.
                ComposeButtons.medicationPhoto(medication.photoPath, medication.displayTitle(), null, 112, 20, composer, 27648, 4)
                val spacing: q1.e_2 = q1.i_2.g(6f)
                val subtitle = second as String
                val badgeCount = third as Int?
                // Column holding title, subtitle, badge and notes
                val columnPolicy: q1.s_2 = q1.q_2.a(spacing, r2.b_2.s, composer, 6)
                val composerImpl = composer as f2.q_2
                // The steps from reading P through the final modifier call set up the column node.
                // Variants 8 and 9 repeat the same sequence for each of their rows and columns,
                // with the same ordering of policy, local map, key and modifier.
                val compositeKey = composerImpl.P
                val localMap: CompositionLocalMap = composerImpl.m()
                val columnModifier: r2.o_2 = r2.a_2.c(composer, modifierCompanion)
                val nodeFactory: q3.i_2 = q3.j.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                f2.d_2.P(composer, columnPolicy, q3.j.f)
                f2.d_2.P(composer, localMap, q3.j.e)
                val setKeyHash: q3.h_2 = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    n1_2.q(compositeKey, composerImpl, compositeKey, setKeyHash)
                }
                f2.d_2.P(composer, columnModifier, q3.j.d)
                val displayTitle = medication.displayTitle()
                val typographyLocal: o2_2 = v3_2.a
                val typographyComposer = composer as f2.q_2
                val nameStyle: z3.h0_2 = (typographyComposer.k(typographyLocal) as Typography).headlineMedium
                q3_2.b(displayTitle, null, ColorPalette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 0, 0, 65530)
                composerImpl.Q(184737221)
                // A blank subtitle is skipped. For example, an empty string or only spaces draws
                // nothing, and the Q and p(false) pair still runs.
                if (!subtitle.isBlank()) {
                    val subtitleStyle: z3.h0_2 = (typographyComposer.k(typographyLocal) as Typography).titleMedium
                    q3_2.b(subtitle, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530)
                }
                composerImpl.p(false)
                composerImpl.Q(184748140)
                // The badge is hidden for null, zero or negative counts. A count of 1 uses the
                // highlight color; for example, 4 uses secondary and shows the text "4". The 999
                // radius gives a fully rounded pill.
                if (badgeCount != null && badgeCount > 0) {
                    val single = badgeCount == 1
                    h3_2.a(
                        null, t1.e_2.a(999f), if (single) ColorPalette.highlight else ColorPalette.secondary, 0L, 0.0f, 0.0f, null,
                        n2.f_2.b(-1479092834, LabelContent(badgeCount.toString(), 0, single), composer), composer, 12582912, 121,
                    )
                }
                composerImpl.p(false)
                composerImpl.Q(184790973)
                // The notes line is drawn with bodyLarge only when the medication's notes are not
                // blank.
                if (!medication.notes.isBlank()) {
                    val notes = medication.notes
                    val notesStyle: z3.h0_2 = (typographyComposer.k(typographyLocal) as Typography).bodyLarge
                    q3_2.b(notes, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, notesStyle, composer, 0, 0, 65530)
                }
                composerImpl.p(false)
                // p(true) closes the column opened by the single U() call above, so everything
                // after it would sit outside the column.
                composerImpl.p(true)
                return Unit
            }
            6 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val composerImpl = composer as f2.q_2
                composerImpl.Q(-1434621415)
                // first is a nullable HomeSnapshot. A null snapshot or a null activeProfile leaves
                // only the settings button.
                val snapshot = first as HomeSnapshot?
                val profile = snapshot?.activeProfile
                if (profile != null) {
                    val name = profile.name
                    val profileIcon: e3.f_2 = l9_2.a()
                    val containerColor = ColorPalette.secondary
                    val contentColor = ColorPalette.onSecondary
                    // The profile button shows the profile name and uses second as its click
                    // callback, with secondary and onSecondary colors.
                    ComposeButtons.headerButton(name, profileIcon, second as () -> Unit, null, containerColor, contentColor, composerImpl, 0, 8)
                }
                composerImpl.p(false)
                // The settings button is always drawn, with third as its click callback and 0L for
                // both colors.
                ComposeButtons.headerButton(
                    j9_2.b(composerImpl, R.string.home_settings_button), aa_2.a(), third as () -> Unit, null, 0L, 0L, composerImpl, 0, 56,
                )
                return Unit
            }
            7 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 7 reads the medication from first, the nullable badge count from second
                // and the edit callback from third, as set by the secondary constructor.
                val onEdit = third as (MedicationEntity) -> Unit
                val medication = first as MedicationEntity
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The card content is MedicationCardContent, built from the medication, the badge
                // count and mode 1, laid out with 14 and 10 as the two spacing values.
                q1.g0_2.a(
                    null, q1.i_2.g(14f), q1.i_2.g(10f), 0, 0, null,
                    n2.f_2.b(-585163382, MedicationCardContent(medication, second as Int?, 1), composer), composer, 1573296, 57,
                )
                val editLabel = j9_2.b(composer, R.string.action_edit)
                val editIcon: e3.f_2 = f9.w0_2.a()
                val composerImpl = composer as f2.q_2
                composerImpl.Q(-1542431372)
                // The edit action is rebuilt when the callback or the medication changes.
                // ValueAction receives the callback, code 12 and the medication.
                val invalid = composerImpl.f(onEdit) or composerImpl.f(medication)
                var onClick = composerImpl.G()
                if (invalid || onClick === empty) {
                    onClick = ValueAction(onEdit, 12, medication)
                    composerImpl.a0(onClick)
                }
                val action = onClick as () -> Unit
                composerImpl.p(false)
                ComposeButtons.secondaryButton(editLabel, action, null, editIcon, 0L, 0L, 0.0f, false, composerImpl, 0, 244)
                return Unit
            }
            8 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 8 reads the step data from first, the step index state from second and a
                // Boolean toggle state from third.
                val toggled = third as MutableState<Any?>
                val step = first as OnboardingStepData
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val fillWidth: r2.o_2 = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                val arrangement: q1.c_2 = q1.i_2.d
                val alignment: r2.f_2 = r2.b_2.q
                val stepIndex = second as MutableIntState
                // Header row: step counter and progress dots
                val rowPolicy: q1.d1_2 = q1.c1_2.b(arrangement, alignment, composer, 54)
                val composerImpl = composer as f2.q_2
                val compositeKey = composerImpl.P
                val localMap: CompositionLocalMap = composerImpl.m()
                val rowModifier: r2.o_2 = r2.a_2.c(composer, fillWidth)
                val nodeFactory: q3.i_2 = q3.j.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                val setMeasurePolicy: q3.h_2 = q3.j.f
                f2.d_2.P(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap: q3.h_2 = q3.j.e
                f2.d_2.P(composer, localMap, setLocalMap)
                val setKeyHash: q3.h_2 = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    n1_2.q(compositeKey, composerImpl, compositeKey, setKeyHash)
                }
                val setModifier: q3.h_2 = q3.j.d
                f2.d_2.P(composer, rowModifier, setModifier)
                val counterArgs = arrayOfNulls<Any?>(2)
                // Worked example: if stepIndex.g() gives 0 and OnboardingScreen.pages has 5
                // entries, the counter arguments are 1 and 5. The count always comes from pages,
                // not from the step data.
                counterArgs[0] = stepIndex.g() + 1
                val steps: List<*> = OnboardingScreen.pages
                counterArgs[1] = steps.size
                val counter = j9_2.a(R.string.onboarding_step_counter, counterArgs, composer)
                val typographyLocal: o2_2 = v3_2.a
                val typographyComposer = composer as f2.q_2
                val counterStyle: z3.h0_2 = (typographyComposer.k(typographyLocal) as Typography).titleMedium
                q3_2.b(counter, null, ColorPalette.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, counterStyle, composer, 0, 0, 65530)
                // The dots sit in a nested row spaced 8 apart, opened with its own key and local
                // map.
                val dotsPolicy: q1.d1_2 = q1.c1_2.b(q1.i_2.g(8f), r2.b_2.p, composer, 6)
                val dotsKey = composerImpl.P
                val dotsLocalMap: CompositionLocalMap = composerImpl.m()
                val dotsModifier: r2.o_2 = r2.a_2.c(composer, modifierCompanion)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                f2.d_2.P(composer, dotsPolicy, setMeasurePolicy)
                f2.d_2.P(composer, dotsLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.G() != dotsKey) {
                    n1_2.q(dotsKey, composerImpl, dotsKey, setKeyHash)
                }
                f2.d_2.P(composer, dotsModifier, setModifier)
                // Example with 3 pages and stepIndex.g() equal to 1: the dot widths are 10, 26 and
                // 10, and the colors are outline, accent and outline. With no pages the range is
                // empty and no dots are drawn.
                composerImpl.Q(-521410730)
                // The current step's dot is wider and drawn in the accent color
                for (index in 0..steps.size - 1) {
                    q1.n_2.a(
                        androidx.compose.foundation.a_2.a(
                            h9_2.a(
                                androidx.compose.foundation.layout.c_2.h(
                                    modifierCompanion, if (index == stepIndex.g()) 26f else 10f, 10f,
                                ),
                                t1.e_2.a,
                            ),
                            if (index == stepIndex.g()) ColorPalette.accent else ColorPalette.outline,
                            y2.i0_2.a,
                        ),
                        composer, 0,
                    )
                }
                // p(false) closes the Q before the loop. The two p(true) calls close the dots row
                // and then the header row, one for each U() above, so the card below is drawn
                // after the header.
                composerImpl.p(false)
                composerImpl.p(true)
                composerImpl.p(true)
                // The card fills the width, uses DimenSet.cornerRadius and a 1.5-wide outline
                // border, and draws OnboardingStepContent with mode 2 and the step.
                h3_2.a(
                    androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), t1.e_2.a(DimenSet.cornerRadius), 0L, 0L, 0.0f, 2f,
                    g9.z_2.a(1.5f, ColorPalette.outline), n2.f_2.b(-852438853, OnboardingStepContent(2, step), composer), composer, 12779526,
                    28,
                )
                // The title and body come from the step's resource ids. They are emitted after the
                // card, as siblings rather than inside it.
                val title = j9_2.b(composer, step.titleRes)
                val cardTypographyLocal: o2_2 = v3_2.a
                val titleStyle: z3.h0_2 = (typographyComposer.k(cardTypographyLocal) as Typography).headlineLarge
                q3_2.b(title, null, ColorPalette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                val body = j9_2.b(composer, step.bodyRes)
                val bodyStyle: z3.h0_2 = (typographyComposer.k(cardTypographyLocal) as Typography).bodyLarge
                q3_2.b(body, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                // The toggle surface appears only for steps with interactivePractice. Its colors are read
                // from toggled on each pass, so they follow the current value.
                if (step.interactivePractice) {
                    // The toggle surface's inside is ToggleContent with mode 2 and the same
                    // toggled state.
                    ComposeButtons.toggleSurface(
                        null,
                        if (toggled.getValue() as Boolean) ColorPalette.successContainer else ColorPalette.cardBackground,
                        if (toggled.getValue() as Boolean) ColorPalette.success else ColorPalette.accent,
                        0.0f, null,
                        n2.f_2.b(416504701, ToggleContent(2, toggled), composer), composer, 196608, 25,
                    )
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // Variant 9 reads the context from first, the saved file from second and a report
                // state from third.
                val context = first as Context
                val file = second as File
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val alignment: r2.f_2 = r2.b_2.q
                // Row with a check icon and the saved file's folder and name
                val rowPolicy: q1.d1_2 = q1.c1_2.b(q1.i_2.g(10f), alignment, composer, 54)
                val composerImpl = composer as f2.q_2
                val compositeKey = composerImpl.P
                val localMap: CompositionLocalMap = composerImpl.m()
                val rowModifier: r2.o_2 = r2.a_2.c(composer, modifierCompanion)
                val nodeFactory: q3.i_2 = q3.j.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                val setMeasurePolicy: q3.h_2 = q3.j.f
                f2.d_2.P(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap: q3.h_2 = q3.j.e
                f2.d_2.P(composer, localMap, setLocalMap)
                val setKeyHash: q3.h_2 = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    n1_2.q(compositeKey, composerImpl, compositeKey, setKeyHash)
                }
                val setModifier: q3.h_2 = q3.j.d
                f2.d_2.P(composer, rowModifier, setModifier)
                val checkIcon: e3.f_2 = f9.i0_2.a()
                val successColor = ColorPalette.success
                // The check icon is drawn at size 28 in the success color.
                c2.f0_2.b(checkIcon, null, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 28f), successColor, composer, 432, 0)
                // The text column stacks the folder title and the file name 2 apart.
                val columnPolicy: q1.s_2 = q1.q_2.a(q1.i_2.g(2f), r2.b_2.s, composer, 6)
                val columnKey = composerImpl.P
                val columnLocalMap: CompositionLocalMap = composerImpl.m()
                val columnModifier: r2.o_2 = r2.a_2.c(composer, modifierCompanion)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                f2.d_2.P(composer, columnPolicy, setMeasurePolicy)
                f2.d_2.P(composer, columnLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.G() != columnKey) {
                    n1_2.q(columnKey, composerImpl, columnKey, setKeyHash)
                }
                f2.d_2.P(composer, columnModifier, setModifier)
                val folderTitle = j9_2.b(composer, R.string.report_saved_folder_title)
                val typographyLocal: o2_2 = v3_2.a
                val typographyComposer = composer as f2.q_2
                // The folder title uses titleMedium copied through z3.h0_2.a with fontWeight
                // e4.j.l; the file name below uses bodyMedium. Both are drawn in onSuccess.
                val folderStyle: z3.h0_2 = z3.h0_2.a(
                    (typographyComposer.k(typographyLocal) as Typography).titleMedium, 0L, 0L, e4.j.l, null, 0L, 0L, null, 16777211,
                )
                val textColor = ColorPalette.onSuccess
                q3_2.b(folderTitle, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, folderStyle, composer, 0, 0, 65530)
                // File.name gives only the last path segment, so the directory is not shown.
                val fileName = file.name
                q3_2.b(
                    fileName, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, (typographyComposer.k(typographyLocal) as Typography).bodyMedium, composer, 0, 0,
                    65530,
                )
                // The two p(true) calls close the text column and then the row, so the open button
                // is placed after the row.
                composerImpl.p(true)
                composerImpl.p(true)
                val openLabel = j9_2.b(composer, R.string.report_action_open_pdf_short)
                // The icon is held in the static k9_2.a. It is built on the first pass that finds
                // it null and then reused by every later pass and every instance.
                var openIcon: e3.f_2? = k9_2.a
                if (openIcon == null) {
                    // Rounded "open in new" icon, built once and cached
                    val builder = e3.e_2("Rounded.OpenInNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = y2.o0_2(y2.t_2.b)
                    val path = e3.g_2(0)
                    path.m(18.0f, 19.0f)
                    path.i(6.0f)
                    path.h(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                    path.r(6.0f)
                    path.h(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                    path.j(5.0f)
                    path.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    path.o(-0.45f, -1.0f, -1.0f, -1.0f)
                    path.i(5.0f)
                    path.h(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.s(14.0f)
                    path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.j(14.0f)
                    path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.s(-6.0f)
                    path.h(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    path.o(-1.0f, 0.45f, -1.0f, 1.0f)
                    path.s(5.0f)
                    path.h(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                    path.f()
                    path.m(14.0f, 4.0f)
                    path.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.j(2.59f)
                    path.l(-9.13f, 9.13f)
                    path.h(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                    path.h(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                    path.k(19.0f, 6.41f)
                    path.r(9.0f)
                    path.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.o(1.0f, -0.45f, 1.0f, -1.0f)
                    path.r(4.0f)
                    path.h(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                    path.j(-5.0f)
                    path.h(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                    path.f()
                    e3.e_2.a(builder, path.g, fill)
                    openIcon = builder.b()
                    k9_2.a = openIcon
                }
                composerImpl.Q(-1334182462)
                // The open action is rebuilt when h reports a change for the context or the file.
                // ScopedAction with code 6 also captures the report state read from third.
                val invalid = composerImpl.h(context) or composerImpl.h(file)
                val reportState = third as MutableState<*>
                var onOpen = composerImpl.G()
                if (invalid || onOpen === empty) {
                    onOpen = ScopedAction(context, file, reportState, 6)
                    composerImpl.a0(onOpen)
                }
                val action = onOpen as () -> Unit
                composerImpl.p(false)
                // The open button uses success as its container color and the default for its
                // content color.
                ComposeButtons.primaryButton(openLabel, action, null, openIcon, successColor, 0L, 0.0f, false, composer, 0, 228)
                return Unit
            }
            10 -> return periodOptions(receiver, composerArg, changedArg)
            else -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // The fallback branch reads a month label string from first, a year state from
                // second and a month state from third.
                val monthState = third as MutableIntState
                val yearState = second as MutableIntState
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as f2.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val monthLabel = j9_2.b(composer, R.string.report_month_label)
                val typographyLocal: o2_2 = v3_2.a
                val composerImpl = composer as f2.q_2
                val labelStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).titleMedium
                q3_2.b(monthLabel, null, ColorPalette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530)
                val monthStyle: z3.h0_2 = (composerImpl.k(typographyLocal) as Typography).headlineMedium
                val accent = ColorPalette.accent
                // The month text in first is shown exactly as given, in the accent color with
                // headlineMedium.
                q3_2.b(first as String, null, accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, monthStyle, composer, 0, 0, 65530)
                val previousLabel = j9_2.b(composer, R.string.report_prev_month)
                val previousIcon: e3.f_2 = p1_2.a()
                composerImpl.Q(-1842198660)
                // Both navigation actions are created only when G() gives the sentinel, with no
                // change check. Each keeps the year and month state objects it was first built
                // with. Direction 0 goes with the previous label and 1 with the next label.
                var onPrevious = composerImpl.G()
                if (onPrevious === empty) {
                    onPrevious = MonthNavigationAction(yearState, monthState, 0)
                    composerImpl.a0(onPrevious)
                }
                val previousAction = onPrevious as () -> Unit
                composerImpl.p(false)
                // Both month buttons pass 48 where the other secondaryButton calls pass 0, and 244
                // as the last argument.
                ComposeButtons.secondaryButton(previousLabel, previousAction, null, previousIcon, 0L, 0L, 0.0f, false, composerImpl, 48, 244)
                val nextLabel = j9_2.b(composerImpl, R.string.report_next_month)
                val nextIcon: e3.f_2 = q1_2.a()
                composerImpl.Q(-1842180613)
                var onNext = composerImpl.G()
                if (onNext === empty) {
                    onNext = MonthNavigationAction(yearState, monthState, 1)
                    composerImpl.a0(onNext)
                }
                val nextAction = onNext as () -> Unit
                composerImpl.p(false)
                ComposeButtons.secondaryButton(nextLabel, nextAction, null, nextIcon, 0L, 0L, 0.0f, false, composerImpl, 48, 244)
                return Unit
            }
        }
    }
}
