/*
 * Renders one of three card bodies through a single three-argument function object: a name editor
 * with an expandable panel, a row of caregiver QR actions, or a Drive backup section with sync
 * settings and account actions. Each of the three constructors fills the same seventeen slots with
 * different objects and sets variant, and invoke switches on variant and casts each slot back to
 * the type that constructor stored. Click and change handlers are built only when a slot read
 * equals emptySlot, or, for several of them, when the input checks just before return true; the
 * new handler is then passed to a0. invoke needs an f2.m_2 composer and a Number of change bits,
 * and the name editor also needs a q1.t_2 receiver; any other type fails with ClassCastException.
 */
package quamerex

import actions.ManagerStateAction
import android.app.Activity
import android.content.Context
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.drive.DriveSession
import components.SeniorButtons
import f9.oa_2
import f2.*
import f9.q9
import app.ui.j9_2
import app.ui.content.ComposeLambda as StateRowContent
import app.caregiver.ui.InputSetter as TextChangeHandler
import app.caregiver.ui.NameFieldContent as FieldTrailingContent
import app.caregiver.ui.ActivityLaunchAction as ProConnectAction
import app.caregiver.ui.BooleanStateAction as StateToggle
import app.caregiver.ui.ResetFormAction as CreateQrAction
import app.caregiver.ui.LoadDataAction as ShowQrAction
import app.caregiver.ui.StateResetAction as PairStateAction
import app.di.AppContainer
import sync.SyncSettingToggle
import theme.Palette
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Typography

/**
 * Body of a senior card. One instance renders one of three variants, picked by the constructor:
 * the name editor (0), the caregiver QR actions (1) or the Drive backup section (2).
 * The captured values are stored in shared slots whose meaning depends on the variant.
 */
class QuameRexContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Set to 0, 1 or 2 by exactly one constructor and never changed; invoke takes the Drive branch
     * for any value other than 0 or 1.
     */
    val variant: Int
    /**
     * Name editor: field state; QR actions: newQr; Drive: the nullable Activity.
     */
    val value1: Any?
    val value2: Any?
    val value3: Any?
    val launcher: ManagedActivityResultLauncher<*, *>
    /**
     * Name editor: panel1; QR actions: the Activity; Drive: the Context.
     */
    val value4: Any?
    val text: String
    /**
     * Name editor: panel2; QR actions: the CoroutineScope; Drive: otherText, which the sync
     * handler reads as a String.
     */
    val value5: Any?
    val value6: Any?
    val value7: Any?
    val state1: MutableState<*>
    /**
     * Name editor: the name text; QR actions: busy; Drive: status.
     */
    val state2: MutableState<*>
    /**
     * Name editor: rowDetail; QR actions: status; Drive: message.
     */
    val state3: MutableState<*>
    /**
     * Name editor: panel5; QR actions: isPro, read as Boolean; Drive: autoSync, read as Boolean.
     */
    val observed1: State<Any?>
    /**
     * Name editor: panel6; QR actions: driveSession, read as DriveSession; Drive: wifiOnly, read
     * as Boolean.
     */
    val observed2: State<Any?>
    /**
     * Name editor: rowFlag; QR actions: message; Drive: recoveryCard.
     */
    val state4: MutableState<*>
    /**
     * Name editor: the names list; QR actions: qrFlag; Drive: restoreFlag.
     */
    val state5: MutableState<*>
    /**
     * Name editor: selectedOption; QR actions: qrMode; Drive: restoreMode.
     */
    val state6: MutableState<*>

    /** Drive backup section. */
    constructor(
        activity: Activity?,
        scope: CoroutineScope,
        manager: AppContainer,
        launcher: ManagedActivityResultLauncher<*, *>,
        context: Context,
        text: String,
        otherText: String,
        driveSession: State<Any?>,
        isPro: State<Any?>,
        busy: MutableState<*>,
        status: MutableState<*>,
        message: MutableState<*>,
        autoSync: State<Any?>,
        wifiOnly: State<Any?>,
        recoveryCard: MutableState<*>,
        restoreFlag: MutableState<*>,
        restoreMode: MutableState<*>
    ) {
        // Only this variant accepts a null activity; the Drive branch then keeps its connect
        // button disabled.
        variant = 2
        value1 = activity
        value2 = scope
        value3 = manager
        this.launcher = launcher
        value4 = context
        this.text = text
        value5 = otherText
        value6 = driveSession
        value7 = isPro
        state1 = busy
        state2 = status
        state3 = message
        observed1 = autoSync
        observed2 = wifiOnly
        state4 = recoveryCard
        state5 = restoreFlag
        state6 = restoreMode
    }

    /**
     * Every branch returns Unit. receiver is read only by the name editor, which passes it on as
     * the column scope, while the QR and Drive branches ignore it.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        val state6 = this.state6
        val state5 = this.state5
        val observed2 = this.observed2
        val observed1 = this.observed1
        // Starting modifier from which all three branches derive their row, field, button and
        // label modifiers.
        val baseModifier = r2.l_2.g
        // Marker that every remembered-slot read below is compared against with ===; a match means
        // no handler has been stored yet, so one is built.
        val emptySlot = f2.l_2.a
        val value5 = this.value5
        val value7 = this.value7
        val value6 = this.value6
        val value4 = this.value4
        val value3 = this.value3
        val value1 = this.value1
        val value2 = this.value2
        when (variant) {
            0 -> {
                // In the name-editor branch receiver must be a q1.t_2, since it is handed to f()
                // and later to the expandable panel.
                val columnScope = receiver as q1.t_2
                val composer = composerArg as f2.m_2
                var changed = (changedArg as Number).toInt()
                // value2 is read here as errorState and again below as errorField and panelError;
                // all three are the same error state object.
                val errorState: State<Any?> = value2 as MutableState<Any?>
                val expandedState = value3 as MutableState<Any?>
                // When bits 1 and 2 of changed are both clear, the result of f(columnScope) adds 4
                // or 2. Example: changed 0 becomes 4 or 2, so it can never equal 18 in the next
                // test.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as f2.q_2).f(columnScope)) 4 else 2)
                }
                // Masking with 0x13 keeps bits 0, 1 and 4, and only the exact pattern 18 (bits 1
                // and 4) tries the early return. Example: changed 18 gives 18 and may return Unit
                // after L(); changed 19 gives 19 and renders the body.
                if ((changed and 0x13) == 18) {
                    val skippable = composer as f2.q_2
                    if (skippable.x()) {
                        skippable.L()
                        return unit
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
                val spacing = 14f
                val rowSpacing = q1.i_2.g(spacing)
                val lineSpacing = q1.i_2.g(10f)
                val state4 = this.state4
                val state1 = this.state1
                val state2 = this.state2
                val state3 = this.state3
                // First row shows StateRowContent over state1 to state4; the integer 2 is passed
                // through unchanged to that content.
                q1.g0_2.a(
                    rowModifier, rowSpacing, lineSpacing, 0, 0, null,
                    n2.f_2.b(1984806325, StateRowContent(state1, state2, state3, state4, 2), composer), composer,
                    1573302, 56
                )
                val composerImpl = composer as f2.q_2
                composerImpl.Q(-1951777312)
                // The option chips appear only when the names list holds two or more entries. With
                // zero or one name the block is skipped, but Q and p(false) still run, so they
                // stay paired.
                if ((state5.value as List<*>).size > 1) {
                    val chipSpacing = 8f
                    q1.g0_2.a(
                        null, q1.i_2.g(chipSpacing), q1.i_2.g(chipSpacing), 0, 0, null,
                        n2.f_2.b(-1509481542, OptionChipsContent(state5, state2, 0), composerImpl), composerImpl,
                        1573296, 57
                    )
                }
                composerImpl.p(false)
                // Text passed to the field's trailing content together with the launcher and the
                // field and error states.
                val addNameText = j9_2.b(composerImpl, R.string.add_dictate_name)
                val name = state2.value as String
                val typography = c2.v3_2.a
                val fieldStyle = (composerImpl.k(typography) as Typography).headlineSmall
                val fieldModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
                composerImpl.Q(-1951733013)
                // The change handler has no input checks, so once stored it keeps the state2 and
                // state6 objects it was built with, unlike the connect handlers further down.
                var rememberedChange = composerImpl.G()
                if (rememberedChange === emptySlot) {
                    // TextChangeHandler receives both the name state and selectedOption, so
                    // editing the text can touch both states.
                    rememberedChange = TextChangeHandler(state2 as MutableState<String?>, state6 as MutableState<String?>, 0)
                    composerImpl.a0(rememberedChange)
                }
                val onValueChange = rememberedChange as (String) -> Unit
                composerImpl.p(false)
                val label = QuameRexSlots.textFieldLabel
                val placeholder = QuameRexSlots.textFieldPlaceholder
                val fieldState = value1 as MutableState<Any?>
                val errorField = value2 as MutableState<Any?>
                val launcher = this.launcher
                val text = this.text
                c2.z1.a(
                    name, onValueChange, fieldModifier, false, fieldStyle, label, placeholder,
                    n2.f_2.b(
                        -1992266525,
                        FieldTrailingContent(0, launcher, fieldState, errorField, addNameText, text),
                        composerImpl
                    ),
                    null, null, null, null, false, 2, 0, null, null, composerImpl, 819462576, 113246208, 7994648
                )
                composerImpl.Q(-1951702028)
                // The error line is emitted only while the error state holds a non-null String; a
                // null value renders nothing between the field and the toggle button.
                if ((errorState.value as String?) != null) {
                    val errorText = (errorState.value as String?)!!
                    val errorStyle = (composerImpl.k(typography) as Typography).bodyMedium
                    c2.q3_2.b(
                        errorText, null, Palette.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, errorStyle,
                        composerImpl, 0, 0, 65530
                    )
                }
                // The toggle handler is fetched through a0.j.g with its own key and, like the
                // change handler, built only when the result is emptySlot.
                var rememberedToggle = a0.j.g(composerImpl, false, -1951686503)
                if (rememberedToggle === emptySlot) {
                    // StateToggle gets the integer 2 and the expanded state; ToggleLabelContent
                    // below reads the same expanded state to draw its label.
                    rememberedToggle = StateToggle(2, expandedState)
                    composerImpl.a0(rememberedToggle)
                }
                val onToggle = rememberedToggle as () -> Unit
                composerImpl.p(false)
                // Toggle button, full width with 52f passed as the second size argument; the 14f
                // value from rowSpacing is reused for its shape, with a border of width 1f.
                c2.h3_2.b(
                    onToggle,
                    androidx.compose.foundation.layout.c_2.a(
                        androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f),
                        Float.NaN, 52f
                    ),
                    false, t1.e_2.a(spacing), Palette.toggleButtonColor, 0L, 0.0f,
                    g9.z_2.a(1f, Palette.toggleBorderColor), null,
                    n2.f_2.b(-134430705, ToggleLabelContent(0, expandedState), composerImpl), composerImpl, 54, 740
                )
                // The name-editor constructor stores plain MutableState states in value4 to value7
                // and in the observed slots. That is why they are cast to MutableState here, although
                // the slots are declared wider.
                val expanded = expandedState.value as Boolean
                val panel1 = value4 as MutableState<Any?>
                val panel2 = value5 as MutableState<Any?>
                val panelField = value1 as MutableState<Any?>
                val panelError = value2 as MutableState<Any?>
                val panel3 = value6 as MutableState<Any?>
                val panel4 = value7 as MutableState<Any?>
                val panel5 = observed1 as MutableState<Any?>
                val panel6 = observed2 as MutableState<Any?>
                val panelLauncher = this.launcher
                val panelText = this.text
                // The expanded flag and the column scope are passed with ExpandedContent, which
                // receives all six panel states and the field, error, launcher and text. Only bits
                // 1 to 3 of changed are forwarded, OR-ed with 0x180000; e.g. changed 4 gives
                // 0x180004.
                androidx.compose.animation.a_2.b(
                    columnScope, expanded, null, null, null, null,
                    n2.f_2.b(
                        1067498082,
                        ExpandedContent(
                            panel1, panel2, panelLauncher, panelText, panelField, panelError, panel3, panel4,
                            panel5, panel6
                        ),
                        composerImpl
                    ),
                    composerImpl, (changed and 0xe) or 0x180000
                )
                return unit
            }
            1 -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // In this variant value6 holds the AppContainer and value5 the scope, as the QR
                // constructor stored them.
                val manager = value6 as AppContainer
                val scope = value5 as CoroutineScope
                // Masking with 0x11 keeps bits 0 and 4; only the value 16 tries the early return.
                // Example: changed 16 may skip, while changed 17 always renders.
                if ((changed and 0x11) == 16) {
                    val skippable = composer as f2.q_2
                    if (skippable.x()) {
                        skippable.L()
                        return unit
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
                val rowArrangement = q1.i_2.d
                val lineSpacing = q1.i_2.g(8f)
                val state1 = this.state1
                // Caregiver list row built from state1, which later also decides which QR buttons
                // appear.
                q1.g0_2.a(
                    rowModifier, rowArrangement, lineSpacing, 0, 0, null,
                    n2.f_2.b(1125524671, ListRowContent(1, state1), composer), composer, 1573302, 56
                )
                // Without pro, only the unlock button is shown and no Drive or QR handler is
                // built; the button calls value3, the onUnlockPro lambda, directly.
                if (!(observed1.value as Boolean)) {
                    val composerImpl = composer as f2.q_2
                    composerImpl.Q(-979065282)
                    val unlockText = j9_2.b(composerImpl, R.string.report_unlock_pro_button)
                    val unlockIcon = oa_2.a()
                    val unlockColor = Palette.proButtonColor
                    SeniorButtons.filledButton(
                        unlockText, value3 as () -> Unit, null, unlockIcon, unlockColor, 0L, 0.0f, false,
                        composerImpl, 0, 228
                    )
                    composerImpl.p(false)
                } else {
                    // With pro, the DriveSession in observed2 picks between the connect button and
                    // the QR buttons.
                    val connected = (observed2.value as DriveSession).connected
                    // In this variant state2 is the busy state; while it holds true the connect
                    // and create buttons are disabled.
                    val busy: State<Any?> = this.state2
                    if (!connected) {
                        val composerImpl = composer as f2.q_2
                        composerImpl.Q(-978689128)
                        val connectText = j9_2.b(composerImpl, R.string.drive_connect_button)
                        val connectIcon = f9.l0_2.a()
                        val enabled = !(busy.value as Boolean)
                        composerImpl.Q(-1001394078)
                        // The checks are joined with the non-short-circuit or, so all six run on
                        // every pass even after one returns true; any true result rebuilds
                        // ProConnectAction. text goes through f and the others through h.
                        val inputsChanged = (composerImpl.h(value4 as Activity) or composerImpl.h(scope) or
                            composerImpl.h(manager) or composerImpl.h(launcher) or composerImpl.f(text) or
                            composerImpl.h(value7 as Context))
                        val activity = value4 as Activity
                        val driveManager = value6 as AppContainer
                        val context = value7 as Context
                        var rememberedConnect = composerImpl.G()
                        if (inputsChanged || rememberedConnect === emptySlot) {
                            val busyState = this.state2
                            val connectLauncher = this.launcher
                            val textValue = this.text
                            val status = this.state3
                            val message = this.state4
                            // The handler takes the activity, scope, manager, context, busy,
                            // launcher, text, status and message, and the trailing 0 is passed as
                            // given.
                            rememberedConnect = ProConnectAction(
                                activity, scope, driveManager, context, busyState, connectLauncher, textValue,
                                status, message, 0
                            )
                            composerImpl.a0(rememberedConnect)
                        }
                        val onConnect = rememberedConnect as () -> Unit
                        composerImpl.p(false)
                        SeniorButtons.filledButton(
                            connectText, onConnect, null, connectIcon, 0L, 0L, 0.0f, enabled, composerImpl, 0, 116
                        )
                        composerImpl.p(false)
                    } else {
                        val composerImpl = composer as f2.q_2
                        composerImpl.Q(-978334519)
                        composerImpl.Q(-1001390518)
                        // Create button only while fewer than three caregivers exist. Example: 0
                        // caregivers show create only, 2 show create and show, 3 show only the
                        // show button.
                        if ((state1.value as List<*>).size < 3) {
                            val createText = j9_2.b(composerImpl, R.string.caregiver_create_qr_cta)
                            val createIcon = q9.a()
                            val createColor = Palette.accentColor
                            val enabled = !(busy.value as Boolean)
                            composerImpl.Q(-1001377981)
                            val newQr = value1 as MutableState<Any?>
                            var rememberedCreate = composerImpl.G()
                            if (rememberedCreate === emptySlot) {
                                // CreateQrAction is built once from qrFlag, qrMode and newQr, with
                                // no input checks, so later changes to the busy state do not
                                // rebuild it; the button's enabled flag comes from busy instead.
                                rememberedCreate = CreateQrAction(state5, state6, newQr, 0)
                                composerImpl.a0(rememberedCreate)
                            }
                            val onCreate = rememberedCreate as () -> Unit
                            composerImpl.p(false)
                            SeniorButtons.filledButton(
                                createText, onCreate, null, createIcon, createColor, 0L, 0.0f, enabled, composerImpl,
                                48, 100
                            )
                        }
                        composerImpl.p(false)
                        // The show button needs at least one caregiver, since ShowQrAction works
                        // on the caregiver list.
                        if (!(state1.value as List<*>).isEmpty()) {
                            val showText = j9_2.b(composerImpl, R.string.caregiver_show_qr_button)
                            val showIcon = q9.a()
                            composerImpl.Q(-1001361368)
                            // The show handler is rebuilt when the scope, the manager or the
                            // caregiver list state changes, judged by h and f.
                            val inputsChanged =
                                (composerImpl.h(scope) or composerImpl.h(manager) or composerImpl.f(state1))
                            val shownQr = value2 as MutableState<Any?>
                            var rememberedShow = composerImpl.G()
                            if (inputsChanged || rememberedShow === emptySlot) {
                                rememberedShow = ShowQrAction(scope, manager, state1, shownQr, 0)
                                composerImpl.a0(rememberedShow)
                            }
                            val onShow = rememberedShow as () -> Unit
                            composerImpl.p(false)
                            SeniorButtons.outlinedButton(
                                showText, onShow, null, showIcon, 0L, 0L, 0.0f, false, composerImpl, 0, 244
                            )
                        }
                        // Closes the block opened for the connected case, after the create and
                        // show blocks have each closed their own.
                        composerImpl.p(false)
                    }
                }
                return unit
            }
            else -> {
                val composer = composerArg as f2.m_2
                val changed = (changedArg as Number).toInt()
                // In the Drive variant scope sits in value2, the nullable Activity in value1, the
                // session in value6 and the manager in value3.
                val scope = value2 as CoroutineScope
                val activity = value1 as Activity?
                val driveSession = value6 as State<Any?>
                val manager = value3 as AppContainer
                // Same 0x11 test as the QR branch: only a change value of 16 may return early.
                if ((changed and 0x11) == 16) {
                    val skippable = composer as f2.q_2
                    if (skippable.x()) {
                        skippable.L()
                        return unit
                    }
                }
                // Title and body are shown whatever the session or pro state.
                val title = j9_2.b(composer, R.string.drive_section_title)
                val typography = c2.v3_2.a
                val composerImpl = composer as f2.q_2
                val titleStyle = (composerImpl.k(typography) as Typography).titleLarge
                c2.q3_2.b(
                    title, null, Palette.sectionTitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 0, 0, 65530
                )
                val body = j9_2.b(composer, R.string.drive_section_body)
                val bodyStyle = (composerImpl.k(typography) as Typography).bodyLarge
                val bodyColor = Palette.bodyTextColor
                c2.q3_2.b(
                    body, null, bodyColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                composerImpl.Q(533494151)
                // Account and last-sync lines appear only while the session is connected; each
                // line then depends on its own field.
                if ((driveSession.value as DriveSession).connected) {
                    val email = (driveSession.value as DriveSession).email
                    composerImpl.Q(533495713)
                    // A connected session without an email skips the account line but can still
                    // show the last-sync line.
                    if (email != null) {
                        val accountText = j9_2.a(R.string.drive_connected_account, arrayOf<Any?>(email), composerImpl)
                        val accountStyle = (composerImpl.k(typography) as Typography).titleSmall
                        c2.q3_2.b(
                            accountText, null, Palette.accentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            accountStyle, composerImpl, 0, 0, 65530
                        )
                    }
                    composerImpl.p(false)
                    // A lastSyncAt of zero or below hides the last-sync line. The value is read as
                    // a millisecond timestamp by Date.
                    if ((driveSession.value as DriveSession).lastSyncAt > 0L) {
                        composerImpl.Q(533507555)
                        var rememberedFormat = composerImpl.G()
                        // The formatter is built once with the default locale at that moment and
                        // reused afterwards; the pattern gives day, month and year, then 24-hour
                        // time.
                        if (rememberedFormat === emptySlot) {
                            val locale = Locale.getDefault()
                            rememberedFormat = SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", locale)
                            composerImpl.a0(rememberedFormat)
                        }
                        val formatArgs = arrayOfNulls<Any>(1)
                        val format: DateFormat = rememberedFormat as SimpleDateFormat
                        composerImpl.p(false)
                        val lastSyncAt = (driveSession.value as DriveSession).lastSyncAt
                        // The formatted time is the only argument substituted into the
                        // drive_last_sync_label string.
                        formatArgs[0] = format.format(Date(lastSyncAt))
                        c2.q3_2.b(
                            j9_2.a(R.string.drive_last_sync_label, formatArgs, composerImpl), null, bodyColor, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, (composerImpl.k(typography) as Typography).bodyMedium,
                            composerImpl, 0, 0, 65530
                        )
                    }
                }
                composerImpl.p(false)
                // value7 holds the isPro state here. Without pro nothing follows the session
                // details, and unlike the QR variant no unlock button is shown.
                if ((value7 as State<Any?>).value as Boolean) {
                    val connected = (driveSession.value as DriveSession).connected
                    // In this variant the busy state is state1, which gates the connect, sync and
                    // restore buttons.
                    val busy: State<Any?> = this.state1
                    if (!connected) {
                        composerImpl.Q(-640608225)
                        val connectText = j9_2.b(composerImpl, R.string.drive_connect_button)
                        val connectIcon = f9.l0_2.a()
                        // Connecting needs both a non-busy state and a non-null activity; either
                        // one failing disables the button.
                        val enabled = !(busy.value as Boolean) && activity != null
                        composerImpl.Q(533533186)
                        // The same non-short-circuit check. CaptureAction 2 is rebuilt when the
                        // activity, scope, manager, launcher or context changes.
                        val inputsChanged = (composerImpl.h(activity) or composerImpl.h(scope) or
                            composerImpl.h(manager) or composerImpl.h(launcher) or composerImpl.h(value4 as Context))
                        val connectActivity = value1 as Activity?
                        val driveManager = value3 as AppContainer
                        val context = value4 as Context
                        var rememberedConnect = composerImpl.G()
                        if (inputsChanged || rememberedConnect === emptySlot) {
                            val busyState = this.state1
                            val connectLauncher = this.launcher
                            val status = this.state2
                            val message = this.state3
                            // CaptureAction receives the same inputs as the QR variant's
                            // ProConnectAction except text.
                            rememberedConnect = app.caregiver.ui.CaptureAction(
                                connectActivity, scope, driveManager, context, busyState, connectLauncher, status,
                                message
                            )
                            composerImpl.a0(rememberedConnect)
                        }
                        val onConnect = rememberedConnect as () -> Unit
                        composerImpl.p(false)
                        SeniorButtons.filledButton(
                            connectText, onConnect, null, connectIcon, 0L, 0L, 0.0f, enabled, composerImpl, 0, 116
                        )
                        composerImpl.p(false)
                    } else {
                        // Connected with pro: two setting rows followed by the sync, recovery,
                        // restore and disconnect buttons.
                        composerImpl.Q(-638616351)
                        // Auto-sync row: emit the layout node, then set its measure policy, locals and modifier.
                        val autoSyncRowModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
                        val rowArrangement = q1.i_2.d
                        val rowAlignment = r2.b_2.q
                        // Row measure policy from the row arrangement and alignment; the 54 is
                        // passed unchanged.
                        val autoSyncPolicy = q1.c1_2.b(rowArrangement, rowAlignment, composerImpl, 54)
                        val autoSyncKeyHash = composerImpl.P
                        val autoSyncLocals = composerImpl.m()
                        val autoSyncModifier = r2.a_2.c(composerImpl, autoSyncRowModifier)
                        val nodeFactory = q3.j.b
                        // Each row's sequence runs U(), then l when O is set or d0 otherwise, then
                        // the four setters, its label and switch, and ends with p(true); the Wi-Fi
                        // row repeats this order.
                        composerImpl.U()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.d0()
                        }
                        val setMeasurePolicy = q3.j.f
                        f2.d_2.P(composerImpl, autoSyncPolicy, setMeasurePolicy)
                        val setLocals = q3.j.e
                        f2.d_2.P(composerImpl, autoSyncLocals, setLocals)
                        val setKeyHash = q3.j.g
                        // The key-hash setter runs only when O is set or the value read differs
                        // from autoSyncKeyHash; the other three setters run every time.
                        if (composerImpl.O || composerImpl.G() != autoSyncKeyHash) {
                            f9.n1_2.q(autoSyncKeyHash, composerImpl, autoSyncKeyHash, setKeyHash)
                        }
                        val setModifier = q3.j.d
                        f2.d_2.P(composerImpl, autoSyncModifier, setModifier)
                        val autoSyncText = j9_2.b(composerImpl, R.string.drive_auto_sync_label)
                        val autoSyncStyle = (composerImpl.k(typography) as Typography).titleMedium
                        // The label's modifier uses 0.78f where the row uses 1.0f, and the switch
                        // follows it in the same row.
                        c2.q3_2.b(
                            autoSyncText, androidx.compose.foundation.layout.c_2.b(baseModifier, 0.78f), 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, autoSyncStyle, composerImpl, 48, 0, 65532
                        )
                        val autoSync = observed1.value as Boolean
                        composerImpl.Q(-803192761)
                        val autoSyncChanged = composerImpl.h(manager)
                        var rememberedAutoSync = composerImpl.G()
                        if (autoSyncChanged || rememberedAutoSync === emptySlot) {
                            // Both setting toggles are SyncSettingToggle over the manager and
                            // differ only in the integer: 2 for auto-sync and 3 for Wi-Fi only.
                            rememberedAutoSync = SyncSettingToggle(manager, 2)
                            composerImpl.a0(rememberedAutoSync)
                        }
                        val onAutoSyncChange = rememberedAutoSync as (Boolean) -> Unit
                        composerImpl.p(false)
                        // The switch shows the autoSync value read from observed1 and calls the
                        // handler with the new Boolean.
                        androidx.compose.material3.a_2.a(autoSync, onAutoSyncChange, null, false, null, composerImpl, 0)
                        composerImpl.p(true)
                        // Wi-Fi only row, built the same way.
                        val wifiRowModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
                        val wifiPolicy = q1.c1_2.b(rowArrangement, rowAlignment, composerImpl, 54)
                        val wifiKeyHash = composerImpl.P
                        val wifiLocals = composerImpl.m()
                        val wifiModifier = r2.a_2.c(composerImpl, wifiRowModifier)
                        composerImpl.U()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.d0()
                        }
                        f2.d_2.P(composerImpl, wifiPolicy, setMeasurePolicy)
                        f2.d_2.P(composerImpl, wifiLocals, setLocals)
                        if (composerImpl.O || composerImpl.G() != wifiKeyHash) {
                            f9.n1_2.q(wifiKeyHash, composerImpl, wifiKeyHash, setKeyHash)
                        }
                        f2.d_2.P(composerImpl, wifiModifier, setModifier)
                        val wifiText = j9_2.b(composerImpl, R.string.drive_wifi_only_label)
                        val wifiStyle = (composerImpl.k(typography) as Typography).titleMedium
                        c2.q3_2.b(
                            wifiText, androidx.compose.foundation.layout.c_2.b(baseModifier, 0.78f), 0L, 0L, null,
                            0L, null, 0L, 0, false, 0, 0, wifiStyle, composerImpl, 48, 0, 65532
                        )
                        // observed2 holds the Wi-Fi-only flag in this variant.
                        val wifiOnly = observed2.value as Boolean
                        composerImpl.Q(-803160313)
                        val wifiChanged = composerImpl.h(manager)
                        var rememberedWifi = composerImpl.G()
                        if (wifiChanged || rememberedWifi === emptySlot) {
                            rememberedWifi = SyncSettingToggle(manager, 3)
                            composerImpl.a0(rememberedWifi)
                        }
                        val onWifiChange = rememberedWifi as (Boolean) -> Unit
                        composerImpl.p(false)
                        androidx.compose.material3.a_2.a(wifiOnly, onWifiChange, null, false, null, composerImpl, 0)
                        composerImpl.p(true)
                        val syncText = j9_2.b(composerImpl, R.string.drive_sync_now_button)
                        // Builds and caches the Rounded.CloudUpload icon on first use.
                        var cloudUpload = f9.o0_2.a
                        // The icon is built only while f9.o0_2.a is null; the result is written
                        // back to that static slot, so later compositions reuse it.
                        if (cloudUpload == null) {
                            val builder = e3.e_2(
                                "Rounded.CloudUpload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                            )
                            val defaultFillType = e3.i0_2.a
                            val fillColor = y2.t_2.b
                            val fill = y2.o0_2(fillColor)
                            // The path commands below are drawing data for the icon and carry no
                            // program logic.
                            val path = s.o0_2.b(19.35f, 10.04f)
                            path.g(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                            path.g(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                            path.g(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                            path.h(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                            path.j(13.0f)
                            path.h(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                            path.h(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                            path.f()
                            path.m(14.0f, 13.0f)
                            path.s(4.0f)
                            path.j(-4.0f)
                            path.s(-4.0f)
                            path.i(7.0f)
                            path.l(4.65f, -4.65f)
                            path.h(0.2f, -0.2f, 0.51f, -0.2f, 0.71f, 0.0f)
                            path.k(17.0f, 13.0f)
                            path.j(-3.0f)
                            path.f()
                            // The finished path is added to the builder with a fill from y2.t_2.b,
                            // and the built icon both goes to the sync button and is cached.
                            e3.e_2.a(builder, path.g, fill)
                            cloudUpload = builder.b()
                            f9.o0_2.a = cloudUpload
                        }
                        val syncColor = Palette.syncButtonColor
                        val syncEnabled = !(busy.value as Boolean)
                        composerImpl.Q(533660598)
                        // The sync handler is rebuilt when the scope, the manager, text or
                        // otherText changes; it also receives the busy, status and message states.
                        val syncInputsChanged = (composerImpl.h(scope) or composerImpl.h(manager) or
                            composerImpl.f(text) or composerImpl.f(value5 as String))
                        val syncManager = value3 as AppContainer
                        val otherText = value5 as String
                        var rememberedSync = composerImpl.G()
                        if (syncInputsChanged || rememberedSync === emptySlot) {
                            val syncTextValue = this.text
                            val busyState = this.state1
                            val status = this.state2
                            val message = this.state3
                            rememberedSync = SyncNowAction(
                                scope, syncManager, syncTextValue, otherText, busyState, status, message
                            )
                            composerImpl.a0(rememberedSync)
                        }
                        val onSync = rememberedSync as () -> Unit
                        composerImpl.p(false)
                        // The sync button is disabled while busy holds true.
                        SeniorButtons.filledButton(
                            syncText, onSync, null, cloudUpload, syncColor, 0L, 0.0f, syncEnabled, composerImpl, 0, 100
                        )
                        val recoveryText = j9_2.b(composerImpl, R.string.drive_recovery_card_button)
                        val recoveryIcon = q9.a()
                        composerImpl.Q(533683001)
                        var rememberedRecovery = composerImpl.G()
                        // The recovery handler has no input checks, so StateFlagAction is built
                        // once with the integer 10 and the recoveryCard state.
                        if (rememberedRecovery === emptySlot) {
                            val recoveryCard = this.state4
                            rememberedRecovery = StateFlagAction(10, recoveryCard)
                            composerImpl.a0(rememberedRecovery)
                        }
                        val onRecovery = rememberedRecovery as () -> Unit
                        composerImpl.p(false)
                        SeniorButtons.outlinedButton(
                            recoveryText, onRecovery, null, recoveryIcon, 0L, 0L, 0.0f, false, composerImpl, 48, 244
                        )
                        val restoreText = j9_2.b(composerImpl, R.string.drive_restore_button)
                        val restoreIcon = f9.m0_2.a()
                        // Restore is disabled while busy, like sync; its handler is built once
                        // from restoreFlag and restoreMode with the integer 5.
                        val restoreEnabled = !(busy.value as Boolean)
                        composerImpl.Q(533693249)
                        var rememberedRestore = composerImpl.G()
                        if (rememberedRestore === emptySlot) {
                            rememberedRestore = PairStateAction(state5, state6, 5)
                            composerImpl.a0(rememberedRestore)
                        }
                        val onRestore = rememberedRestore as () -> Unit
                        composerImpl.p(false)
                        SeniorButtons.outlinedButton(
                            restoreText, onRestore, null, restoreIcon, 0L, 0L, 0.0f, restoreEnabled, composerImpl,
                            48, 116
                        )
                        val disconnectText = j9_2.b(composerImpl, R.string.drive_disconnect_button)
                        // Builds and caches the Rounded.CloudOff icon on first use.
                        var cloudOff = f9.n0_2.a
                        // Cached the same way in f9.n0_2.a, so the path work runs only on the
                        // first connected render.
                        if (cloudOff == null) {
                            val builder = e3.e_2("Rounded.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = e3.i0_2.a
                            val fillColor = y2.t_2.b
                            val fill = y2.o0_2(fillColor)
                            val path = s.o0_2.b(24.0f, 15.0f)
                            path.h(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                            path.g(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                            path.h(-1.33f, 0.0f, -2.57f, 0.36f, -3.65f, 0.97f)
                            path.l(1.49f, 1.49f)
                            path.g(10.51f, 6.17f, 11.23f, 6.0f, 12.0f, 6.0f)
                            path.h(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
                            path.s(0.5f)
                            path.i(19.0f)
                            path.h(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                            path.h(0.0f, 0.99f, -0.48f, 1.85f, -1.21f, 2.4f)
                            path.l(1.41f, 1.41f)
                            path.h(1.09f, -0.92f, 1.8f, -2.27f, 1.8f, -3.81f)
                            path.f()
                            path.m(3.71f, 4.56f)
                            path.h(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                            path.l(2.06f, 2.06f)
                            path.j(-0.42f)
                            path.h(-3.28f, 0.35f, -5.76f, 3.34f, -5.29f, 6.79f)
                            path.g(0.46f, 17.84f, 3.19f, 20.0f, 6.22f, 20.0f)
                            path.j(11.51f)
                            path.l(1.29f, 1.29f)
                            path.h(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                            path.h(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            path.k(5.12f, 4.56f)
                            path.h(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            path.f()
                            path.m(6.0f, 18.0f)
                            path.h(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                            path.o(1.79f, -4.0f, 4.0f, -4.0f)
                            path.j(1.73f)
                            path.l(8.0f, 8.0f)
                            path.i(6.0f)
                            path.f()
                            e3.e_2.a(builder, path.g, fill)
                            cloudOff = builder.b()
                            f9.n0_2.a = cloudOff
                        }
                        // The danger color is passed in two argument positions of the disconnect
                        // button.
                        val dangerColor = Palette.dangerColor
                        composerImpl.Q(533709288)
                        // Only a change of manager rebuilds ManagerStateAction; the status and
                        // message states are captured when it is first built.
                        val disconnectChanged = composerImpl.h(manager)
                        var rememberedDisconnect = composerImpl.G()
                        if (disconnectChanged || rememberedDisconnect === emptySlot) {
                            val status = this.state2
                            val message = this.state3
                            rememberedDisconnect = ManagerStateAction(manager, status, message, 5)
                            composerImpl.a0(rememberedDisconnect)
                        }
                        val onDisconnect = rememberedDisconnect as () -> Unit
                        composerImpl.p(false)
                        SeniorButtons.outlinedButton(
                            disconnectText, onDisconnect, null, cloudOff, dangerColor, dangerColor, 0.0f, false,
                            composerImpl, 0, 196
                        )
                        // Closes the connected block; at this point every Q call in the pro branch
                        // has its matching p(false).
                        composerImpl.p(false)
                    }
                }
                return unit
            }
        }
    }

    /** Name editor. */
    constructor(
        rowState: MutableState<*>,
        name: MutableState<*>,
        rowDetail: MutableState<*>,
        rowFlag: MutableState<*>,
        names: MutableState<*>,
        selectedOption: MutableState<*>,
        launcher: ManagedActivityResultLauncher<*, *>,
        text: String,
        field: MutableState<*>,
        error: MutableState<*>,
        expanded: MutableState<*>,
        panel1: MutableState<*>,
        panel2: MutableState<*>,
        panel3: MutableState<*>,
        panel4: MutableState<*>,
        panel5: MutableState<*>,
        panel6: MutableState<*>
    ) {
        // The error state goes into value2, which the branch reads as errorState, errorField and
        // panelError.
        variant = 0
        state1 = rowState
        state2 = name
        state3 = rowDetail
        state4 = rowFlag
        state5 = names
        state6 = selectedOption
        this.launcher = launcher
        this.text = text
        value1 = field
        value2 = error
        value3 = expanded
        value4 = panel1
        value5 = panel2
        value6 = panel3
        value7 = panel4
        observed1 = panel5
        observed2 = panel6
    }

    /** Caregiver QR actions. */
    constructor(
        onUnlockPro: () -> Unit,
        activity: Activity,
        scope: CoroutineScope,
        manager: AppContainer,
        launcher: ManagedActivityResultLauncher<*, *>,
        text: String,
        context: Context,
        caregivers: MutableState<*>,
        isPro: State<Any?>,
        driveSession: State<Any?>,
        busy: MutableState<*>,
        status: MutableState<*>,
        message: MutableState<*>,
        qrFlag: MutableState<*>,
        qrMode: MutableState<*>,
        newQr: MutableState<*>,
        shownQr: MutableState<*>
    ) {
        // onUnlockPro lands in value3, and the QR branch calls it directly from the unlock button.
        variant = 1
        value3 = onUnlockPro
        value4 = activity
        value5 = scope
        value6 = manager
        this.launcher = launcher
        this.text = text
        value7 = context
        state1 = caregivers
        observed1 = isPro
        observed2 = driveSession
        state2 = busy
        state3 = status
        state4 = message
        state5 = qrFlag
        state6 = qrMode
        value1 = newQr
        value2 = shownQr
    }
}
