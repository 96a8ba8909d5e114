/*
 * Draws one selectable option as a padded row: a 28f icon followed by a column that holds a title
 * and a subtitle, both read from string resources. The alwaysSelected flag is fixed at
 * construction, and it picks the icon and switches the tint and both text colors between y2 colors
 * and AppColors theme colors. The row node is set up first and the column node second. Each setup
 * starts with a U() call, and the method ends with one p(true) for each U().
 */
package app.ui.content

import app.ui.theme.AppColors
import c2.q3_2
import c2.v3_2
import com.jalrolio.midosisoffline.R
import app.worker.o2_2
import f9.n1_2
import app.ui.j9_2
import c2.*
import f2.*
import androidx.compose.material3.Typography

class AlwaysDurationContent(
    @JvmField val alwaysSelected: Boolean,
) : ma.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any {
        val composer = o as f2.m_2
        // With flags of 6, 6 and 3 is 2, so the result rests on x(). With flags of 0 or 1 the test
        // fails and the row is always built.
        if (((o1 as Number).toInt() and 3) == 2 && (composer as f2.q_2).x()) {
            (composer as f2.q_2).L()
        } else {
            val horizontalPadding = 16f
            val verticalPadding = 14f
            val modifier = r2.l_2.g
            val rowModifier = androidx.compose.foundation.layout.a_2.f(modifier, horizontalPadding, verticalPadding)
            val verticalAlignment = r2.b_2.q
            val rowPolicy = q1.c1_2.b(q1.i_2.g(12f), verticalAlignment, composer, 54)
            val composerImpl = composer as f2.q_2
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowMaterialized = r2.a_2.c(composer, rowModifier)
            val nodeFactory = q3.j.b
            composerImpl.U()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.d0()
            }
            val setMeasurePolicy = q3.j.f
            f2.d_2.P(composer, rowPolicy, setMeasurePolicy)
            val setLocals = q3.j.e
            f2.d_2.P(composer, rowLocals, setLocals)
            val setKeyHash = q3.j.g
            // n1_2.q runs only when O is true or G() returns something other than the key hash
            // read before U(). An unchanged hash skips the call.
            if (composerImpl.O || composerImpl.G() != rowKeyHash) {
                n1_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = q3.j.d
            f2.d_2.P(composer, rowMaterialized, setModifier)
            // Selection is read once, so the icon, the tint and both text colors follow the same
            // value within one call.
            val selected = alwaysSelected
            // When selected, the f9.i0_2 icon gets the y2.t_2.c tint. When unselected, the f9.f0_2
            // icon gets the theme accent.
            val icon = if (selected) f9.i0_2.a() else f9.f0_2.a()
            val iconTint = if (selected) y2.t_2.c else AppColors.accent
            c2.f0_2.b(icon, null, androidx.compose.foundation.layout.c_2.g(modifier, 28f), iconTint, composer, 432, 0)
            val columnPolicy = q1.q_2.a(q1.i_2.g(2f), r2.b_2.s, composer, 6)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnMaterialized = r2.a_2.c(composer, modifier)
            composerImpl.U()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.d0()
            }
            f2.d_2.P(composer, columnPolicy, setMeasurePolicy)
            f2.d_2.P(composer, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.G() != columnKeyHash) {
                n1_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            f2.d_2.P(composer, columnMaterialized, setModifier)
            val title = j9_2.b(composer, R.string.schedule_duration_always_title)
            val typographyLocal: o2_2 = v3_2.a
            // The value returned by k for v3_2.a must be a Material3 Typography or the cast
            // throws. The subtitle reads the same local again for bodyMedium.
            val titleStyle = (composerImpl.k(typographyLocal) as Typography).titleMedium
            q3_2.b(
                title, null, if (selected) y2.t_2.c else AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false,
                0, 0, titleStyle, composer, 0, 0, 65530
            )
            val subtitle = j9_2.b(composer, R.string.schedule_duration_always_subtitle)
            val subtitleStyle = (composerImpl.k(typographyLocal) as Typography).bodyMedium
            // The selected subtitle color comes from the fixed long passed to y2.i0_2.d rather
            // than from AppColors, so theme values do not reach it.
            q3_2.b(
                subtitle, null, if (selected) y2.i0_2.d(4293390564L) else AppColors.textSecondary, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530
            )
            // There is one p(true) for each U() call above: the column's first, then the row's.
            composerImpl.p(true)
            composerImpl.p(true)
        }
        return Unit
    }
}
