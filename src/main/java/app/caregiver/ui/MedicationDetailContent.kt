/*
 * Draws an editable medication card as a composable body. Six text fields show and update
 * nameState, dosageState, scheduleState, notesState, refillState and refillCountState. A refill
 * button raises the count, a row pairs a label with a switch bound to activeState, and two more
 * buttons build a test alarm action and set deleteState. Each control follows one pattern: read
 * the state's value, get the stored handler from the composer, create a handler only when that
 * stored value is empty, then pass the value and handler to the control. invoke never writes
 * medication directly, and every edit lands in one of the passed states.
 */
package app.caregiver.ui

import android.content.Context
import app.caregiver.alarm.AddTestAlarmAction
import app.caregiver.ui.TextStateUpdater as ComposeEmpty
import app.ui.StringResources
import app.ui.UiComponentsKt
import theme.AppColors as ColorPalette
import c2.*
import f2.*
import app.ui.b
import com.jalrolio.midosisoffline.R
import com.jalrolio.midosisoffline.data.db.MedicationEntity
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Typography

/**
 * Holds the medication record, the list of schedule items and one MutableState per editable value,
 * plus deleteState, which the card only ever sets to true.
 */
class MedicationDetailContent(
    val context: Context,
    val medication: MedicationEntity,
    val items: List<*>,
    val nameState: MutableState<String>,
    val dosageState: MutableState<String>,
    val scheduleState: MutableState<String>,
    val notesState: MutableState<String>,
    val refillState: MutableState<String>,
    val refillCountState: MutableState<String>,
    val activeState: MutableState<Boolean>,
    val deleteState: MutableState<Boolean>
) : (q1.t_2, f2.m_2, Int) -> Unit {
    override fun invoke(quameRex: q1.t_2, composer: f2.m_2, changed: Int) {
        // Skip the whole card when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
            composer.L()
        } else {
            val nameState = this.nameState
            val nameValue = nameState.getValue() as String
            val typography = c2.v3_2.a
            val composerImpl = composer as f2.q_2
            // Only the name field uses titleLarge. The other fields use bodyLarge, each read again
            // from the Typography returned by composerImpl.k.
            val textStyle = (composerImpl.k(typography) as Typography).titleLarge
            val modifierCompanion = r2.l_2.g
            val nameModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            composerImpl.Q(1386718406)
            // A handler is created only when the value returned by G is the same object as empty.
            // On other passes the earlier ComposeEmpty is reused, so it keeps the nameState it was
            // first built with.
            var nameChange: Any? = composerImpl.G()
            val empty = f2.l_2.a
            if (nameChange === empty) {
                // The six text fields use codes 17 to 22 in order, each paired with its own state.
                nameChange = ComposeEmpty(17, nameState)
                composerImpl.a0(nameChange)
            }
            composerImpl.p(false)
            // The name field passes only a label. Below, the dosage field is the only one that
            // also passes a hint, and the refill count field is the only one with keyboard
            // options.
            c2.z1.a(nameValue, nameChange as (String) -> Unit, nameModifier, false, textStyle,
                MedicationFieldLabels.nameLabel, null, null, null, null, null, null, false, 0, 0, null, null,
                composerImpl, 1573296, 0, 8388504)

            val dosageState = this.dosageState
            val dosageValue = dosageState.getValue() as String
            val textStyle2 = (composerImpl.k(typography) as Typography).bodyLarge
            val dosageModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            composerImpl.Q(1386729938)
            var dosageChange: Any? = composerImpl.G()
            if (dosageChange === empty) {
                dosageChange = ComposeEmpty(18, dosageState)
                composerImpl.a0(dosageChange)
            }
            composerImpl.p(false)
            c2.z1.a(dosageValue, dosageChange as (String) -> Unit, dosageModifier, false, textStyle2,
                MedicationFieldLabels.dosageLabel, MedicationFieldLabels.dosageHint, null, null, null, null, null,
                false, 0, 0, null, null, composerImpl, 14156208, 0, 8388376)

            val scheduleState = this.scheduleState
            val scheduleValue = scheduleState.getValue() as String
            val textStyle3 = (composerImpl.k(typography) as Typography).bodyLarge
            val scheduleModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            composerImpl.Q(1386744970)
            var scheduleChange: Any? = composerImpl.G()
            if (scheduleChange === empty) {
                scheduleChange = ComposeEmpty(19, scheduleState)
                composerImpl.a0(scheduleChange)
            }
            composerImpl.p(false)
            c2.z1.a(scheduleValue, scheduleChange as (String) -> Unit, scheduleModifier, false, textStyle3,
                MedicationFieldLabels.scheduleLabel, null, null, null, null, null, null, false, 0, 0, null, null,
                composerImpl, 1573296, 0, 8388504)

            val notesState = this.notesState
            val notesValue = notesState.getValue() as String
            val textStyle4 = (composerImpl.k(typography) as Typography).bodyLarge
            val notesModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            composerImpl.Q(1386756458)
            var notesChange: Any? = composerImpl.G()
            if (notesChange === empty) {
                notesChange = ComposeEmpty(20, notesState)
                composerImpl.a0(notesChange)
            }
            composerImpl.p(false)
            c2.z1.a(notesValue, notesChange as (String) -> Unit, notesModifier, false, textStyle4,
                MedicationFieldLabels.notesLabel, null, null, null, null, null, null, false, 0, 0, null, null,
                composerImpl, 1573296, 0, 8388504)

            val refillState = this.refillState
            val refillValue = refillState.getValue() as String
            val textStyle5 = (composerImpl.k(typography) as Typography).bodyLarge
            val refillModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            composerImpl.Q(1386767847)
            var refillChange: Any? = composerImpl.G()
            if (refillChange === empty) {
                refillChange = ComposeEmpty(21, refillState)
                composerImpl.a0(refillChange)
            }
            composerImpl.p(false)
            c2.z1.a(refillValue, refillChange as (String) -> Unit, refillModifier, false, textStyle5,
                MedicationFieldLabels.refillLabel, null, null, null, null, null, null, false, 0, 0, null, null,
                composerImpl, 1573296, 0, 8388504)

            val refillCountState = this.refillCountState
            val refillCountValue = refillCountState.getValue() as String
            // These options go only to the refill count field, which is why its trailing flag
            // arguments to c2.z1.a differ from the other fields'.
            val keyboardOptions = u1.o0_2(3, 123)
            val textStyle6 = (composerImpl.k(typography) as Typography).bodyLarge
            val refillCountModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            composerImpl.Q(1386779217)
            var refillCountChange: Any? = composerImpl.G()
            if (refillCountChange === empty) {
                refillCountChange = ComposeEmpty(22, refillCountState)
                composerImpl.a0(refillCountChange)
            }
            composerImpl.p(false)
            c2.z1.a(refillCountValue, refillCountChange as (String) -> Unit, refillCountModifier, false, textStyle6,
                MedicationFieldLabels.refillCountLabel, null, null, null, null, keyboardOptions, null, false, 0, 0,
                null, null, composerImpl, 1573296, 196608, 8355736)

            val refillText = StringResources.b(composerImpl, R.string.med_detail_refill_button)
            val refillIcon = f9.l1_2.a()
            composerImpl.Q(1386797803)
            var refillClick: Any? = composerImpl.G()
            if (refillClick === empty) {
                // Parses the current count, treating empty, non-numeric or out-of-Int-range text
                // as 0, then adds 30. So "12" becomes "42", "" or "abc" becomes "30", and "-5"
                // becomes "25". Counts above 2147483617 wrap to negative on the addition.
                refillClick = { refillCountState.value = ((refillCountState.value.toIntOrNull() ?: 0) + 30).toString() }
                composerImpl.a0(refillClick)
            }
            composerImpl.p(false)
            UiComponentsKt.ActionButton(refillText, refillClick as () -> Unit, null, refillIcon, 0L, 0L, 0.0f, false,
                composerImpl, 48, 244)

            // Row holding the "active" label and its switch
            val rowModifier = androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
            // The label and the switch are emitted between the calls to U and p(true), so anything
            // meant to sit in this row must stay inside that span.
            val measurePolicy = q1.c1_2.b(q1.i_2.d, r2.b_2.q, composerImpl, 54)
            val nodeApplier30 = composerImpl.P
            val nodeApplier = composerImpl.m()
            val modifierMaterialize = r2.a_2.c(composerImpl, rowModifier)
            val componentFactory = q3.j.b
            composerImpl.U()
            // composerImpl.O selects between calling l with the factory and calling d0. The
            // f2.d_2.P calls that follow run on both paths.
            if (composerImpl.O) {
                composerImpl.l(componentFactory)
            } else {
                composerImpl.d0()
            }
            f2.d_2.P(composerImpl, measurePolicy, q3.j.f)
            f2.d_2.P(composerImpl, nodeApplier, q3.j.e)
            val updateLambda4 = q3.j.g
            // The n1_2 update runs when O is set or when G returns something other than
            // nodeApplier30, so an unchanged value skips it.
            if (composerImpl.O || composerImpl.G() != nodeApplier30) {
                f9.n1_2.q(nodeApplier30, composerImpl, nodeApplier30, updateLambda4)
            }
            f2.d_2.P(composerImpl, modifierMaterialize, q3.j.d)
            c2.q3_2.b(StringResources.b(composerImpl, R.string.med_detail_active_label), null, 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, (composerImpl.k(typography) as Typography).titleMedium, composerImpl, 0, 0, 65534)
            val activeState = this.activeState
            val isActive = activeState.getValue() as Boolean
            composerImpl.Q(-1852050969)
            var activeChange: Any? = composerImpl.G()
            if (activeChange === empty) {
                // The switch writes its new checked value straight into activeState. The value
                // shown on the next pass comes from activeState, not from the switch.
                activeChange = { checked: Boolean -> activeState.value = checked }
                composerImpl.a0(activeChange)
            }
            composerImpl.p(false)
            androidx.compose.material3.a_2.a(isActive, activeChange as (Boolean) -> Unit, null, false, null,
                composerImpl, 48)
            composerImpl.p(true)

            val addAlarmText = StringResources.b(composerImpl, R.string.add_test_alarm_button)
            val addAlarmIcon = f9.b0_2.a()
            val addAlarmContainerColor = ColorPalette.testAlarmColor
            val addAlarmContentColor = ColorPalette.testAlarmAccentColor
            composerImpl.Q(1386831301)
            // The handler is rebuilt whenever context, medication or schedule items change
            val inputsChanged = composerImpl.h(context) or composerImpl.f(medication) or composerImpl.h(items)
            var addAlarmClick: Any? = composerImpl.G()
            if (inputsChanged || addAlarmClick === empty) {
                // AddTestAlarmAction receives the schedule, name and notes state holders, not
                // their current strings, together with context, medication and items.
                addAlarmClick = AddTestAlarmAction(context, medication, items, this.scheduleState, this.nameState,
                    this.notesState)
                composerImpl.a0(addAlarmClick)
            }
            composerImpl.p(false)
            UiComponentsKt.ActionButton(addAlarmText, addAlarmClick as () -> Unit, null, addAlarmIcon, addAlarmContainerColor,
                addAlarmContentColor, 0.0f, false, composerImpl, 0, 196)

            val deleteText = StringResources.b(composerImpl, R.string.action_delete)
            val deleteIcon = f9.r0_2.a()
            val dangerColor = ColorPalette.dangerColor
            composerImpl.Q(1386866771)
            var deleteClick: Any? = composerImpl.G()
            if (deleteClick === empty) {
                // Clicking only sets deleteState to true. invoke never removes medication and
                // never clears deleteState.
                deleteClick = { deleteState.value = true }
                composerImpl.a0(deleteClick)
            }
            composerImpl.p(false)
            UiComponentsKt.ActionButton(deleteText, deleteClick as () -> Unit, null, deleteIcon, dangerColor, dangerColor, 0.0f,
                false, composerImpl, 48, 196)
        }
    }
}
