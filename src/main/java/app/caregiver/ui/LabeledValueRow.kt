/*
 * Draws one selectable row: an icon, a label stacked over a value, and a trailing check mark shown
 * only when selected is true. invoke opens a row node, emits the icon, then opens a nested column
 * node for the two texts inside it. The closing p calls at the end must mirror those opens in
 * reverse order. selected decides every colour choice and whether the check-mark group emits
 * anything.
 */
package app.caregiver.ui

import app.ui.theme.AppColors
import c2.*
import e4.l
import f2.*
import androidx.compose.material3.Typography

/** Row content: icon, label and value, with a check mark at the end when selected. */
class LabeledValueRow(
    val selected: Boolean,
    val icon: e3.f_2,
    val label: String,
    val value: String,
) : Function2<f2.m_2, Int, Unit> {

    override fun invoke(composer: f2.m_2, changed: Int) {
        // Drawing is skipped only when the low two bits of changed are exactly 2 and x() also
        // returns true; for example changed = 6 reaches x(), while 7 or 5 never does.
        if ((changed and 3) == 2 && (composer as f2.q_2).x()) {
            (composer as f2.q_2).L()
        } else {
            val base = r2.l_2.g
            val rowModifier = androidx.compose.foundation.layout.a_2.f(
                androidx.compose.foundation.layout.c_2.b(base, 1.0f), 16f,
                14f,
            )
            val centerVertically = r2.b_2.q
            val rowPolicy = q1.c1_2.b(q1.i_2.g(12f), centerVertically, composer, 54)
            val impl = composer as f2.q_2
            val rowHash = impl.P
            val rowLocals = impl.m()
            val rowNodeModifier = r2.a_2.c(composer, rowModifier)
            val factory = q3.j.b
            impl.U()
            // O chooses between building a new node with factory and reusing the current one
            // through d0(). Both branches must be followed by the same setter calls below, in this
            // order.
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.d0()
            }
            val setPolicy = q3.j.f
            f2.d_2.P(composer, rowPolicy, setPolicy)
            val setLocals = q3.j.e
            f2.d_2.P(composer, rowLocals, setLocals)
            val setHash = q3.j.g
            // The hash read before U() is passed on again when O is set or when G() no longer
            // equals it.
            if (impl.O || impl.G() != rowHash) {
                f9.n1_2.q(rowHash, impl, rowHash, setHash)
            }
            val setModifier = q3.j.d
            f2.d_2.P(composer, rowNodeModifier, setModifier)
            // When selected, both the icon and the label take highlight. Otherwise the icon falls
            // back to textSecondary and the label to textPrimary. The value text stays
            // textSecondary either way.
            val isSelected = selected
            val iconTint = if (isSelected) AppColors.highlight else AppColors.textSecondary
            val iconModifier = androidx.compose.foundation.layout.c_2.g(base, 28f)
            c2.f0_2.b(icon, null, iconModifier, iconTint, composer, 432, 0)
            val columnModifier = q1.e1_2.a()
            val columnPolicy = q1.q_2.a(q1.i_2.g(2f), r2.b_2.s, composer, 6)
            val columnHash = impl.P
            val columnLocals = impl.m()
            val columnNodeModifier = r2.a_2.c(composer, columnModifier)
            impl.U()
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.d0()
            }
            f2.d_2.P(composer, columnPolicy, setPolicy)
            f2.d_2.P(composer, columnLocals, setLocals)
            if (impl.O || impl.G() != columnHash) {
                f9.n1_2.q(columnHash, impl, columnHash, setHash)
            }
            f2.d_2.P(composer, columnNodeModifier, setModifier)
            val typography = c2.v3_2.a
            val labelStyle = (impl.k(typography) as Typography).titleMedium
            val labelWeight = e4.j.l
            val labelColor = if (isSelected) AppColors.highlight else AppColors.textPrimary
            c2.q3_2.b(label, null, labelColor, 0L, labelWeight, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 196608, 0, 65498)
            val valueStyle = (impl.k(typography) as Typography).bodyMedium
            val valueColor = AppColors.textSecondary
            c2.q3_2.b(value, null, valueColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 0, 0, 65530)
            // Closes the inner column, so the check mark below is placed in the row after the
            // texts, not under them.
            impl.p(true)
            // The check mark sits in its own keyed group, opened and closed on every call even
            // when selected is false and nothing is emitted inside it.
            impl.Q(-1783163518)
            if (isSelected) {
                val checkIcon = f9.i0_2.a()
                val checkTint = AppColors.accent
                c2.f0_2.b(checkIcon, null, androidx.compose.foundation.layout.c_2.g(base, 24f), checkTint, composer, 432, 0)
            }
            impl.p(false)
            // Closes the outer row node opened before the icon.
            impl.p(true)
        }
    }
}
