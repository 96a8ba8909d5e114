/*
 * Renders one of four composable content blocks, chosen by which constructor built the instance: a
 * medication history view, a treatment-completed banner with an optional undo button, and two
 * delete-confirmation rows with confirm and cancel actions. Each constructor stores its arguments
 * in the same five slot fields and fixes caseIndex. invoke switches on caseIndex and casts the
 * slots back to the types that constructor stored. p2 is the composer and p3 the changed flags.
 * The confirm, undo and cancel lambdas are held through the composer and rebuilt only when their
 * inputs change, so state changes go through shared MutableState objects rather than being
 * recreated on every pass.
 */
package app.caregiver.ui

import app.di.AppContainer
import app.di.ScreenContentLambda
import app.dose.model.HistoryLogEntry
import app.dose.model.HistoryOverview
import app.dose.model.UndoTakenToken
import app.ui.content.ComposeScreenBlock
import app.ui.content.ComposeScreenLambda
import app.dose.model.DeletedMedicationToken
import app.ui.content.DeleteMedicationAction
import app.ui.content.QuickDeleteAction
import app.ui.content.UndoTakenAction
import app.ui.state.StateAction as StateActionLambda
import app.ui.showLabeledButton
import app.ui.showSurfaceCard
import app.ui.showTonalChip
import app.ui.theme.AppPalette
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import com.jalrolio.midosisoffline.data.db.MedicationEventEntity
import java.text.SimpleDateFormat
import c2.*
import f2.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.Typography

/**
 * A three-argument function object whose behaviour is fixed at construction; callers must use the
 * constructor that matches the block they want, because invoke trusts caseIndex to know what each
 * slot holds.
 */
class MedicationScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 is history, 1 is the completed banner, 2 is quick delete,
     * and 3 (the else branch) is delete medication; it never changes after construction.
     */
    val caseIndex: Int
    /**
     * Holds a MutableState of Int for case 0, the banner String for case 1, the CoroutineScope for
     * case 2 and the AppContainer for case 3; a cast that does not match caseIndex fails at
     * runtime.
     */
    val primaryArg: Any?
    val secondArg: Any?
    val entityOrFormat: Any?
    val stateValue: State<*>
    /**
     * Holds the history overview state for case 0, the tracking state for case 1, the
     * deleted-medication token state for case 2 and the CoroutineScope for case 3.
     */
    val secondState: Any?

    constructor(
        scope: CoroutineScope,
        container: AppContainer,
        entity: MedicationEntity,
        state: MutableState<Boolean>,
        historyState: MutableState<DeletedMedicationToken?>,
    ) {
        // Quick-delete variant: scope goes into primaryArg, the container into secondArg, the
        // dialog flag into stateValue and the deleted-token state into secondState, which is the
        // layout branch 2 reads back.
        caseIndex = 2
        primaryArg = scope
        secondArg = container
        entityOrFormat = entity
        stateValue = state
        secondState = historyState
    }

    /**
     * Banner variant: text is the value formatted into the completed banner, and state carries the
     * undo token whose presence and isUndoable flag decide whether an undo button appears.
     */
    constructor(text: String, state: MutableState<UndoTakenToken?>, scope: CoroutineScope, container: AppContainer, isTrackingState: MutableState<Boolean>) {
        caseIndex = 1
        primaryArg = text
        stateValue = state
        secondArg = scope
        entityOrFormat = container
        secondState = isTrackingState
    }

    /**
     * Delete-medication variant; unlike the quick-delete constructor, the scope goes into
     * secondState and the container into primaryArg, so the two delete branches read their slots
     * in different places.
     */
    constructor(
        scope: CoroutineScope,
        container: AppContainer,
        entity: MedicationEntity,
        callback: () -> Unit,
        state: MutableState<Boolean>,
    ) {
        caseIndex = 3
        primaryArg = container
        entityOrFormat = entity
        secondArg = callback
        stateValue = state
        secondState = scope
    }

    /**
     * History variant: state decides between the collapsed card and the year chips, callback is
     * passed to the collapsed card's toggle, state2 is handed to the year chips, and timeFormatter
     * formats every event and dose card.
     */
    constructor(state: State<Boolean>, callback: () -> Unit, historyState: MutableState<HistoryOverview?>, state2: MutableState<Int?>, timeFormatter: SimpleDateFormat) {
        caseIndex = 0
        stateValue = state
        secondArg = callback
        secondState = historyState
        primaryArg = state2
        entityOrFormat = timeFormatter
    }

    /**
     * Every branch returns Unit, either early when the skip check passes or after emitting its
     * content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel returned by the composer when nothing has been remembered yet
        val composerEmpty = f2.l_2.a
        when (caseIndex) {
            0 -> {
                val composer = p2 as f2.m_2
                // The skip test `changed and 0x11 == 16` holds only when bit 0x10 is set and bit
                // 0x01 is clear: changed = 0x10 or 0x12 gives 16 and passes, while 0x11 gives 17
                // and fails.
                val changed = (p3 as Number).toInt()
                val timeFormatter = entityOrFormat as SimpleDateFormat
                val historyState = secondState as MutableState<*>
                // Skip when the composer reports that this group can be skipped
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                val impl = composer as f2.q_2
                // When stateValue is false, a single surface card holding the toggle lambda is
                // shown instead of the year chips; the lambda gets the callback and the overview
                // state.
                if (!(stateValue.value as Boolean)) {
                    impl.Q(-877731167)
                    showSurfaceCard(
                        null,
                        AppPalette.surfaceContainer,
                        AppPalette.surfaceContent,
                        0.0f,
                        null,
                        n2.f_2.b(1910854303, ExpandToggleLambda(secondArg as () -> Unit, historyState, 0), impl),
                        impl,
                        196608,
                        25
                    )
                    impl.p(false)
                } else {
                    impl.Q(-876496375)
                    // A null overview and an overview with no years both end in an empty list, so
                    // the chips row is then left out entirely.
                    val matches = historyState.value as HistoryOverview?
                    val availableYears = matches?.availableYears ?: emptyList()
                    if (!availableYears.isEmpty()) {
                        val spacing = 8f
                        // Lays out one chip block per available year with 8f spacing on both axes;
                        // primaryArg, the MutableState of Int, goes to that block together with
                        // the years.
                        q1.g0_2.a(
                            null,
                            q1.i_2.g(spacing),
                            q1.i_2.g(spacing),
                            0,
                            0,
                            null,
                            n2.f_2.b(1879432120, ComposeScreenLambda(availableYears, 2, primaryArg as MutableState<*>), impl),
                            impl,
                            1573296,
                            57
                        )
                    }
                    impl.p(false)
                }
                // The event and dose sections below run whether or not the view is expanded; only
                // the part above depends on stateValue.
                val overview = historyState.value as HistoryOverview?
                impl.Q(1772887951)
                if (overview != null) {
                    val events = overview.events
                    // The events title is emitted only when there is at least one event, so an
                    // empty event list leaves no header behind.
                    if (!events.isEmpty()) {
                        val eventsTitle = g9.j9_2.b(impl, R.string.history_events_section)
                        val eventsStyle = (impl.k(c2.v3_2.a) as Typography).titleMedium
                        c2.q3_2.b(
                            eventsTitle,
                            null,
                            AppPalette.headerColor,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            eventsStyle,
                            impl,
                            0,
                            0,
                            65530
                        )
                        // At most the first 20 events are shown, in the order of the list; with 35
                        // events, items 21 to 35 are dropped.
                        for (event: MedicationEventEntity in events.take(20)) {
                            // Known event types map to localized strings; any other value,
                            // including a different letter case such as "paused", falls through to
                            // the else branch and shows the raw eventType text.
                            val label = when (event.eventType) {
                                "PAUSED" -> f9.n1_2.h(impl, 1293926777, R.string.event_type_paused, impl, false)
                                "STARTED" -> f9.n1_2.h(impl, 1293920570, R.string.event_type_started, impl, false)
                                "STOPPED" -> f9.n1_2.h(impl, 1293929786, R.string.event_type_stopped, impl, false)
                                "DOSE_CHANGED" -> f9.n1_2.h(impl, 1293923770, R.string.event_type_changed, impl, false)
                                "COMPLETED" -> f9.n1_2.h(impl, 1293932892, R.string.event_type_completed, impl, false)
                                else -> {
                                    impl.Q(1293935320)
                                    impl.p(false)
                                    event.eventType
                                }
                            }
                            // Each event card gets its label, the event itself and the shared
                            // timeFormatter, and uses the default colors passed as 0L.
                            showSurfaceCard(
                                null,
                                0L,
                                0L,
                                0.0f,
                                null,
                                n2.f_2.b(1167674865, ComposeScreenBlock(label, event, timeFormatter, 4), impl),
                                impl,
                                196608,
                                31
                            )
                        }
                    }
                }
                impl.p(false)
                // The doses title is always emitted, even when the overview is null, so the
                // placeholder below always appears under a header.
                val dosesTitle = g9.j9_2.b(impl, R.string.history_doses_section)
                val dosesStyle = (impl.k(c2.v3_2.a) as Typography).titleMedium
                c2.q3_2.b(
                    dosesTitle,
                    null,
                    AppPalette.headerColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    dosesStyle,
                    impl,
                    0,
                    0,
                    65530
                )
                if (overview != null) {
                    val entries = overview.entries
                    if (!entries.isEmpty()) {
                        impl.Q(-873048710)
                        // At most 80 dose entries are shown; an overview with 120 entries renders
                        // only the first 80 cards.
                        for (entry: HistoryLogEntry in entries.take(80)) {
                            // Only the exact string "TAKEN" counts as taken; every other status,
                            // such as a missed or skipped one, gets the missed container and
                            // content colors.
                            val taken = entry.log.status == "TAKEN"
                            showSurfaceCard(
                                null,
                                if (taken) {
                                    AppPalette.successContainer
                                } else {
                                    AppPalette.missedContainer
                                },
                                if (taken) {
                                    AppPalette.successColor
                                } else {
                                    AppPalette.missedColor
                                },
                                0.0f,
                                null,
                                n2.f_2.b(267833971, ScreenContentLambda(3, entry, timeFormatter, taken), impl),
                                impl,
                                196608,
                                25
                            )
                        }
                        impl.p(false)
                        // Returning here skips the placeholder card, so the placeholder appears
                        // only when the overview is null or has no entries.
                        return Unit
                    }
                }
                // No dose entries: show the empty placeholder card
                impl.Q(-873373249)
                // Reached when the overview is null or its entries list is empty; the card's
                // content is the shared defaultLambda.
                showSurfaceCard(null, 0L, 0L, 0.0f, null, ProfileLambdaSetA.defaultLambda, impl, 196608, 31)
                impl.p(false)
                return Unit
            }
            1 -> {
                val composer = p2 as f2.m_2
                val changed = (p3 as Number).toInt()
                // Skip when the composer reports that this group can be skipped
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                // Banner branch: a row with 10f spacing that holds the check icon and the banner
                // text, followed outside the row by an optional undo button.
                val verticalAlignment = r2.b_2.q
                val spacing = q1.i_2.g(10f)
                val text = primaryArg as String
                val measurePolicy = q1.c1_2.b(spacing, verticalAlignment, composer, 54)
                val impl = composer as f2.q_2
                val compositeKeyHash = impl.P
                val compositionLocalMap = impl.m()
                val modifierCompanion = r2.l_2.g
                val modifier = r2.a_2.c(composer, modifierCompanion)
                val nodeFactory = q3.j.b
                // Emit the row layout node and apply its properties
                impl.U()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.d0()
                }
                f2.d_2.P(composer, measurePolicy, q3.j.f)
                f2.d_2.P(composer, compositionLocalMap, q3.j.e)
                val setCompositeKeyHash = q3.j.g
                if (impl.O || impl.G() != compositeKeyHash) {
                    f9.n1_2.q(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                f2.d_2.P(composer, modifier, q3.j.d)
                // Build the "Rounded.TaskAlt" icon once and cache it
                var taskAlt = f9.ia_2.a
                if (taskAlt == null) {
                    // A 24 by 24 vector named "Rounded.TaskAlt", with a solid fill and two closed
                    // sub-paths drawn from the fixed coordinates below.
                    val builder = e3.e_2("Rounded.TaskAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = y2.o0_2(y2.t_2.b)
                    val path = e3.g_2(0)
                    path.m(21.29f, 5.89f)
                    path.l(-10.0f, 10.0f)
                    path.h(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
                    path.l(-2.83f, -2.83f)
                    path.h(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
                    path.l(0.0f, 0.0f)
                    path.h(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                    path.l(2.12f, 2.12f)
                    path.l(9.29f, -9.29f)
                    path.h(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                    path.l(0.0f, 0.0f)
                    path.g(21.68f, 4.87f, 21.68f, 5.5f, 21.29f, 5.89f)
                    path.f()
                    path.m(15.77f, 2.74f)
                    path.h(-1.69f, -0.69f, -3.61f, -0.93f, -5.61f, -0.57f)
                    path.g(6.09f, 2.9f, 2.84f, 6.18f, 2.15f, 10.25f)
                    path.g(1.01f, 17.0f, 6.63f, 22.78f, 13.34f, 21.91f)
                    path.h(3.96f, -0.51f, 7.28f, -3.46f, 8.32f, -7.31f)
                    path.h(0.4f, -1.47f, 0.44f, -2.89f, 0.21f, -4.22f)
                    path.h(-0.13f, -0.8f, -1.12f, -1.11f, -1.7f, -0.54f)
                    path.s(0.0f)
                    path.h(-0.23f, 0.23f, -0.33f, 0.57f, -0.27f, 0.89f)
                    path.h(0.22f, 1.33f, 0.12f, 2.75f, -0.52f, 4.26f)
                    path.h(-1.16f, 2.71f, -3.68f, 4.7f, -6.61f, 4.97f)
                    path.h(-5.1f, 0.47f, -9.33f, -3.85f, -8.7f, -8.98f)
                    path.h(0.43f, -3.54f, 3.28f, -6.42f, 6.81f, -6.91f)
                    path.h(1.73f, -0.24f, 3.37f, 0.09f, 4.77f, 0.81f)
                    path.h(0.39f, 0.2f, 0.86f, 0.13f, 1.17f, -0.18f)
                    path.l(0.0f, 0.0f)
                    path.h(0.48f, -0.48f, 0.36f, -1.29f, -0.24f, -1.6f)
                    path.g(16.31f, 2.98f, 16.04f, 2.85f, 15.77f, 2.74f)
                    path.f()
                    e3.e_2.a(builder, path.g, fill)
                    taskAlt = builder.b()
                    f9.ia_2.a = taskAlt
                }
                // Draws the cached icon at size 30f in the success color.
                c2.f0_2.b(
                    taskAlt,
                    null,
                    androidx.compose.foundation.layout.c_2.g(modifierCompanion, 30f),
                    AppPalette.successColor,
                    composer,
                    432,
                    0
                )
                // The banner string resource takes text as its only format argument; the same
                // accent color is used later for the undo button.
                val bannerText = g9.j9_2.a(R.string.home_treatment_completed_banner, arrayOf<Any?>(text), composer)
                val bannerStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).titleMedium
                val accentColor = AppPalette.accentColor
                c2.q3_2.b(
                    bannerText,
                    null,
                    accentColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    bannerStyle,
                    composer,
                    0,
                    0,
                    65530
                )
                impl.p(true)
                val undoState = stateValue
                // A token that exists but is no longer undoable is treated the same as a missing
                // token, so the undo button is hidden in both cases.
                var undoToken = undoState.value as UndoTakenToken?
                if (undoToken == null || !undoToken.isUndoable) {
                    undoToken = null
                }
                if (undoToken != null) {
                    val scope = secondArg as CoroutineScope
                    val container = entityOrFormat as AppContainer
                    val trackingState = secondState as MutableState<Boolean>
                    val undoLabel = g9.j9_2.b(composer, R.string.action_undo)
                    val undoIcon = h9.w1_2.a()
                    // Remember the undo action until its inputs change
                    impl.Q(1571069733)
                    // Kotlin's `or` evaluates all three checks on every pass, unlike `||`, which
                    // would stop at the first true one.
                    val invalid = impl.f(undoToken) or impl.h(scope) or impl.h(container)
                    var undoAction = impl.G()
                    // A fresh UndoTakenAction is built when the token, scope or container changed,
                    // or when the value read back equals composerEmpty; otherwise the previously
                    // stored action is reused.
                    if (invalid || undoAction == composerEmpty) {
                        undoAction = UndoTakenAction(undoToken, scope, undoState as MutableState<UndoTakenToken?>, trackingState as MutableState<String?>, container)
                        impl.a0(undoAction)
                    }
                    impl.p(false)
                    // The button label, icon and both color arguments come from the values above;
                    // the lambda passed in is the remembered undo action.
                    showLabeledButton(
                        undoLabel,
                        undoAction as () -> Unit,
                        null,
                        undoIcon,
                        accentColor,
                        accentColor,
                        0.0f,
                        false,
                        composer,
                        0,
                        196
                    )
                }
                return Unit
            }
            2 -> {
                // Quick-delete branch: a danger-colored confirm chip and a plain cancel button,
                // both acting on the same dialog flag in stateValue.
                val entity = entityOrFormat as MedicationEntity
                val scope = primaryArg as CoroutineScope
                val composer = p2 as f2.m_2
                val changed = (p3 as Number).toInt()
                // Skip when the composer reports that this group can be skipped
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                val confirmLabel = g9.j9_2.b(composer, R.string.home_quick_delete_confirm)
                val deleteIcon = f9.r0_2.a()
                val dangerColor = AppPalette.dangerColor
                val impl = composer as f2.q_2
                // Remember the confirm action until its inputs change
                impl.Q(-908237223)
                // The confirm action depends on scope, container and entity; a change in any of
                // them rebuilds it, so it never runs against a stale medication.
                val invalid = impl.h(scope) or impl.h(secondArg as AppContainer) or impl.f(entity)
                val container = secondArg as AppContainer
                val historyState = secondState as MutableState<*>
                var confirmAction = impl.G()
                val dialogState = stateValue
                if (invalid || confirmAction == composerEmpty) {
                    // QuickDeleteAction receives the dialog flag and the deleted-token state,
                    // which lets the confirm path both close the dialog and record what was
                    // deleted.
                    confirmAction = QuickDeleteAction(scope, dialogState as MutableState<Boolean>, container, entity, historyState as MutableState<DeletedMedicationToken?>)
                    impl.a0(confirmAction)
                }
                impl.p(false)
                showTonalChip(
                    confirmLabel,
                    confirmAction as () -> Unit,
                    null,
                    deleteIcon,
                    dangerColor,
                    0L,
                    0.0f,
                    false,
                    impl,
                    0,
                    228
                )
                val cancelLabel = g9.j9_2.b(impl, R.string.action_cancel)
                impl.Q(-908219275)
                var cancelAction = impl.G()
                // The cancel action has no tracked inputs, so it is built only when the read value
                // equals composerEmpty and is reused on every later pass.
                if (cancelAction == composerEmpty) {
                    cancelAction = StateActionLambda(18, dialogState as MutableState<*>)
                    impl.a0(cancelAction)
                }
                impl.p(false)
                showLabeledButton(
                    cancelLabel,
                    cancelAction as () -> Unit,
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    false,
                    impl,
                    48,
                    252
                )
                return Unit
            }
            else -> {
                // Delete-medication branch: the same layout as quick delete, but the confirm
                // action also takes the onDeleted callback and does not get a deleted-token state.
                val scope = secondState as CoroutineScope
                val composer = p2 as f2.m_2
                val changed = (p3 as Number).toInt()
                // Skip when the composer reports that this group can be skipped
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                val confirmLabel = g9.j9_2.b(composer, R.string.home_quick_delete_confirm)
                val deleteIcon = f9.r0_2.a()
                val dangerColor = AppPalette.dangerColor
                val impl = composer as f2.q_2
                // Remember the confirm action until its inputs change
                impl.Q(-1558450671)
                // Four inputs are checked here, one more than quick delete; a new onDeleted
                // callback instance alone is enough to rebuild the confirm action.
                val invalid = impl.h(scope) or impl.h(primaryArg as AppContainer) or impl.f(entityOrFormat as MedicationEntity) or impl.f(secondArg as () -> Unit)
                val container = primaryArg as AppContainer
                val entity = entityOrFormat as MedicationEntity
                val onDeleted = secondArg as () -> Unit
                var confirmAction = impl.G()
                val dialogState = stateValue
                if (invalid || confirmAction == composerEmpty) {
                    // DeleteMedicationAction is given the dialog flag, container, entity and the
                    // callback that the caller provides for after deletion.
                    confirmAction = DeleteMedicationAction(scope, dialogState as MutableState<Boolean>, container, entity, onDeleted)
                    impl.a0(confirmAction)
                }
                impl.p(false)
                showTonalChip(
                    confirmLabel,
                    confirmAction as () -> Unit,
                    null,
                    deleteIcon,
                    dangerColor,
                    0L,
                    0.0f,
                    false,
                    impl,
                    0,
                    228
                )
                val cancelLabel = g9.j9_2.b(impl, R.string.action_cancel)
                impl.Q(-1558437995)
                var cancelAction = impl.G()
                // Like the quick-delete cancel, this lambda wraps the dialog flag and is created
                // once, using selector 26 instead of 18.
                if (cancelAction == composerEmpty) {
                    cancelAction = StateActionLambda(26, dialogState as MutableState<*>)
                    impl.a0(cancelAction)
                }
                impl.p(false)
                showLabeledButton(
                    cancelLabel,
                    cancelAction as () -> Unit,
                    null,
                    null,
                    0L,
                    0L,
                    0.0f,
                    false,
                    impl,
                    48,
                    252
                )
                return Unit
            }
        }
    }
}
