/*
 * Draws a titled card section in two layers chosen by kind. Any kind other than 0 builds an outer
 * box padded on all sides and places an h3_2 card in it. The card's content is a new
 * SectionContent with kind 0, built from the same title, subtitle and both content slots. Kind 0
 * fills the card with a column: the title, an optional subtitle, the caller's bodyContent, a
 * c2.l0_2.b call in the outline color, and a nested column for trailingContent.
 */
package app.ui.content

import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import c2.h3_2
import c2.q3_2
import c2.v3_2
import app.worker.o2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import f9.n1_2
import c2.*
import f2.*
import androidx.compose.material3.Typography

class SectionContent(
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val bodyContent: ma.f_2,
    @JvmField val trailingContent: n2.a_2,
    @JvmField val kind: Int,
) : ma.e_2 {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as f2.m_2
                val changedFlags = (p2 as Number).toInt()
                // Both slot lambdas receive this fixed value of 6 rather than a value derived from
                // changedFlags.
                val slotFlags = 6
                // For example, flags 2 give 2 and 3 = 2, so x() decides. Flags 0 always build the
                // column.
                if ((changedFlags and 3) == 2 && (composer as f2.q_2).x()) {
                    (composer as f2.q_2).L()
                } else {
                    val modifier = r2.l_2.g
                    // The column starts full width and passes through g9.c0_2.b, using a value
                    // that g9.c0_2.a reads from the composer. a_2.e then applies 22f.
                    val columnModifier = androidx.compose.foundation.layout.a_2.e(
                        g9.c0_2.b(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), g9.c0_2.a(composer)),
                        22f
                    )
                    // Items in the outer column use 16f spacing and r2.b_2.s alignment. The
                    // trailing column reuses that alignment with 12f spacing.
                    val spacing = q1.i_2.g(16f)
                    val horizontalAlignment = r2.b_2.s
                    val columnPolicy = q1.q_2.a(spacing, horizontalAlignment, composer, 6)
                    val composerImpl = composer as f2.q_2
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = r2.a_2.c(composer, columnModifier)
                    val nodeFactory = q3.j.b
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.d0()
                    }
                    val setMeasurePolicy = q3.j.f
                    f2.d_2.P(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = q3.j.e
                    f2.d_2.P(composer, columnLocals, setLocals)
                    val setKeyHash = q3.j.g
                    // The key-hash setter runs only when O is true or G() differs from the hash
                    // read before U().
                    if (composerImpl.O || composerImpl.G() != columnKeyHash) {
                        n1_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = q3.j.d
                    f2.d_2.P(composer, columnMaterialized, setModifier)
                    val typographyLocal: o2_2 = v3_2.a
                    val titleStyle = (composerImpl.k(typographyLocal) as Typography).headlineSmall
                    val titleColor = AppColors.textPrimary
                    q3_2.b(
                        title, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                        384, 0, 65530
                    )
                    // The Q call and its p(false) wrap the optional subtitle, so the same pair
                    // runs whether or not any text is drawn.
                    composerImpl.Q(-190106823)
                    val subtitleText = subtitle
                    // A null subtitle, or one for which ua.h_2.w returns true, leaves nothing
                    // between the title and the body.
                    if (subtitleText != null && !ua.h_2.w(subtitleText)) {
                        val subtitleStyle = (composerImpl.k(typographyLocal) as Typography).bodyLarge
                        q3_2.b(
                            subtitleText, null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            subtitleStyle, composer, 384, 0, 65530
                        )
                    }
                    composerImpl.p(false)
                    // One shared ColumnScopeImpl instance goes to both bodyContent and
                    // trailingContent. bodyContent runs inside the outer column, after the title
                    // block.
                    val columnScope = app.layout.ColumnScopeImpl.instance
                    bodyContent.invoke(columnScope, composer, slotFlags)
                    // This call sits between the body and the trailing column in the outer
                    // column's order and uses the outline color.
                    c2.l0_2.b(null, 0.0f, AppColors.outline, composer, 384)
                    val trailingModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    val trailingPolicy = q1.q_2.a(q1.i_2.g(12f), horizontalAlignment, composer, 6)
                    val trailingKeyHash = composerImpl.P
                    val trailingLocals = composerImpl.m()
                    val trailingMaterialized = r2.a_2.c(composer, trailingModifier)
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.d0()
                    }
                    f2.d_2.P(composer, trailingPolicy, setMeasurePolicy)
                    f2.d_2.P(composer, trailingLocals, setLocals)
                    if (composerImpl.O || composerImpl.G() != trailingKeyHash) {
                        n1_2.q(trailingKeyHash, composerImpl, trailingKeyHash, setKeyHash)
                    }
                    f2.d_2.P(composer, trailingMaterialized, setModifier)
                    // trailingContent runs inside the nested column, once that node's setters have
                    // been applied.
                    trailingContent.invoke(columnScope, composer, slotFlags)
                    // There is one p(true) for each U() call: the trailing column's first, then
                    // the outer column's.
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as f2.m_2
                // This is the same test as for kind 0: flags whose low two bits equal 2 depend on
                // x(), and all others build the box.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as f2.q_2).x()) {
                    (composer as f2.q_2).L()
                } else {
                    val modifier = r2.l_2.g
                    val insetModifier = q1.b_2.g(
                        q1.b_2.i(
                            r2.a_2.a(androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), q1.k0_2(3, 5))
                        )
                    )
                    val horizontalPadding = 20f
                    // padding(start, top, end, bottom) gives 20 dp on both sides, 28 dp above and
                    // 36 dp below. It is added after the full-width and q1 modifiers.
                    val boxModifier = insetModifier.padding(horizontalPadding.dp, 28.dp, horizontalPadding.dp, 36.dp)
                    // The box places its child at TopStart.
                    val boxPolicy = app.layout.BoxPolicies.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val composerImpl = composer as f2.q_2
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxMaterialized = r2.a_2.c(composer, boxModifier)
                    val nodeFactory = q3.j.b
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.d0()
                    }
                    f2.d_2.P(composer, boxPolicy, q3.j.f)
                    f2.d_2.P(composer, boxLocals, q3.j.e)
                    val setKeyHash = q3.j.g
                    if (composerImpl.O || composerImpl.G() != boxKeyHash) {
                        n1_2.q(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    f2.d_2.P(composer, boxMaterialized, q3.j.d)
                    // The card fills the width. It uses the t1.e_2.a shape of
                    // AppDimens.cardCornerRadius, the Surface color, an 8f value and a 1f outline
                    // border. Its content is the kind-0 SectionContent wrapped by n2.f_2.b under
                    // key 2037943967.
                    h3_2.a(
                        androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                        t1.e_2.a(AppDimens.cardCornerRadius),
                        AppColors.Surface,
                        0L,
                        0.0f,
                        8f,
                        g9.z_2.a(1f, AppColors.outline),
                        n2.f_2.b(
                            2037943967,
                            SectionContent(title, subtitle, bodyContent, trailingContent, 0),
                            composer,
                        ),
                        composer,
                        14352774,
                        24,
                    )
                    // This branch calls U() only once, for the box, so a single p(true) follows.
                    composerImpl.p(true)
                }
                return Unit
            }
        }
    }
}
