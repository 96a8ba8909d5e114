/*
 * Draws one of several slot bodies, chosen by selector, from two shared MutableState holders: a
 * row of selectable chips (0), two text fields (1 or 3), or a single styled text line (any other
 * value). The skip check runs first, and a branch reads dataState and aux only when that check
 * fails. Each input handler is created only when composerImpl.G() returns the f2.l_2.a sentinel
 * (or, for chips, when the item changed) and is then handed to composerImpl.a0; otherwise the
 * value G() returned is used as the handler.
 */
package app.caregiver.ui

import app.actions.SelectionAction
import app.ui.ColorPalette
import app.caregiver.ui.InputValueSetter as ScheduleChangeHandler
import app.material.ButtonRenderer
import c2.*
import f2.*
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Typography

/**
 * What dataState and aux must hold depends on selector: a List<String> and a String? for 0, two
 * String? values for 1 and 3, and a String and a Boolean otherwise. A value of the wrong type
 * makes a cast or a later use throw ClassCastException.
 */
internal class ComposeSlotLambda(
    private val dataState: MutableState<Any?>,
    private val aux: MutableState<Any?>,
    private val selector: Int
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as f2.m_2
        val changed = (p3 as Number).toInt()
        // Nothing changed: let the composer skip this group.
        if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
            (composer as f2.q_2).L()
            return Unit
        }
        val composerImpl = composer as f2.q_2
        when (selector) {
            // Draws one chip per list entry, in list order; an empty list draws nothing.
            0 -> for (item in dataState.value as List<String>) {
                val icon = f9.i0_2.a()
                // The comparison ignores case, and a null aux never matches: with aux "Morning",
                // the item "morning" gets ColorPalette.accent and every other item gets
                // accentMuted.
                val isSelected = (aux.value as String?).equals(item, ignoreCase = true)
                val iconColor = if (isSelected) ColorPalette.accent else ColorPalette.accentMuted
                composerImpl.Q(-152512032)
                val itemChanged = composerImpl.f(item)
                var onClick = composerImpl.G()
                // The handler is rebuilt whenever composerImpl.f(item) returns true or nothing is
                // stored yet, so each chip's SelectionAction is built with its own item and the
                // shared aux.
                if (itemChanged || onClick === f2.l_2.a) {
                    onClick = SelectionAction(item, 8, aux)
                    composerImpl.a0(onClick)
                }
                composerImpl.p(false)
                ButtonRenderer.iconChip(item, icon, onClick as () -> Unit, null, iconColor, 0L, composerImpl, 0, 40)
            }
            1 -> {
                // Two stacked fields: the upper one edits dataState through
                // ScheduleChangeHandler(11, ...), and the lower one edits aux through
                // ScheduleChangeHandler(12, ...) with its own keyboard options.
                val text = dataState.value as String?
                val modifier = r2.l_2.g
                val fillModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                composerImpl.Q(1028428735)
                var onTextChange = composerImpl.G()
                val empty = f2.l_2.a
                // Unlike the chip handler, this one is built only when nothing is stored yet,
                // because dataState stays the same object for the life of this instance.
                if (onTextChange === empty) {
                    onTextChange = ScheduleChangeHandler(11, dataState)
                    composerImpl.a0(onTextChange)
                }
                composerImpl.p(false)
                c2.z1.a(
                    text, onTextChange as (String) -> Unit, fillModifier, false, null, ModalFieldSlots.upperFieldLabel,
                    null, null, null, null, null, null, false, 0, 3,
                    null, null, composerImpl, 1573296, 805306368, 7864248
                )
                val auxText = aux.value as String?
                val keyboardOptions = u1.o0_2(4, 123)
                val auxModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                composerImpl.Q(1028438695)
                var onAuxChange = composerImpl.G()
                if (onAuxChange === empty) {
                    onAuxChange = ScheduleChangeHandler(12, aux)
                    composerImpl.a0(onAuxChange)
                }
                composerImpl.p(false)
                c2.z1.a(
                    auxText, onAuxChange as (String) -> Unit, auxModifier, false, null, ModalFieldSlots.lowerFieldLabel,
                    null, null, null, null, keyboardOptions, null, false, 0, 0,
                    null, null, composerImpl, 1573296, 196608, 8355768
                )
            }
            3 -> {
                // Same two-field layout as selector 1, but both fields also get a placeholder and
                // keyboard options, and they use handlers 13 and 14.
                val text = dataState.value as String?
                val keyboardOptions = u1.o0_2(6, 123)
                val modifier = r2.l_2.g
                val fillModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                composerImpl.Q(1028269376)
                var onTextChange = composerImpl.G()
                val empty = f2.l_2.a
                if (onTextChange === empty) {
                    onTextChange = ScheduleChangeHandler(13, dataState)
                    composerImpl.a0(onTextChange)
                }
                composerImpl.p(false)
                c2.z1.a(
                    text, onTextChange as (String) -> Unit, fillModifier, false, null,
                    ModalFieldSlots.firstFieldLabel, ModalFieldSlots.firstFieldPlaceholder,
                    null, null, null, keyboardOptions, null, false, 0, 0,
                    null, null, composerImpl, 14156208, 196608, 8355640
                )
                val auxText = aux.value as String?
                val auxKeyboardOptions = u1.o0_2(4, 123)
                val auxModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                composerImpl.Q(1028283776)
                var onAuxChange = composerImpl.G()
                if (onAuxChange === empty) {
                    onAuxChange = ScheduleChangeHandler(14, aux)
                    composerImpl.a0(onAuxChange)
                }
                composerImpl.p(false)
                c2.z1.a(
                    auxText, onAuxChange as (String) -> Unit, auxModifier, false, null,
                    ModalFieldSlots.secondFieldLabel, ModalFieldSlots.secondFieldPlaceholder,
                    null, null, null, auxKeyboardOptions, null, false, 0, 0,
                    null, null, composerImpl, 14156208, 196608, 8355640
                )
            }
            else -> {
                // Any selector other than 0, 1 or 3 lands here, including 2. A null dataState
                // throws at !!, and aux must hold a Boolean that picks statusActive (true) or
                // statusDefault (false).
                val textValue = (dataState.value as String?)!!
                val typography = c2.v3_2.a
                val style = (composerImpl.k(typography) as Typography).titleMedium
                c2.q3_2.b(
                    textValue, null,
                    if (aux.value as Boolean) ColorPalette.statusActive else ColorPalette.statusDefault, 0L,
                    null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530
                )
            }
        }
        return Unit
    }
}
