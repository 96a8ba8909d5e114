/*
 * Draws the body of a device card in this order: an optional badge holding header, the primary
 * text, the secondary value, a row pairing a devices icon with the active text, the label, and an
 * action button wired to onAction. The highlighted flag is read once and drives three choices: the
 * secondary text color, the icon tint and the button size. The icon vector is built on the first
 * draw and kept in the static field f9.u0_2.a, so later draws of any card reuse it.
 */
package app.caregiver.ui

import app.ui.ColorPalette
import app.ui.theme.DimenSet
import app.ui.content.TitleLambda
import app.ui.UiComponentsKt as ButtonRenderer
import c2.*
import e4.*
import f2.*
import androidx.compose.material3.Typography

/**
 * Every value is fixed at construction. tint and command go straight to the action button, and the
 * active text reuses the primary text color.
 */
internal class DeviceInfoCardContent(
    private val header: String?,
    private val primary: String,
    private val highlighted: Boolean,
    private val secondary: String,
    private val label: String,
    private val actionText: String,
    private val onAction: () -> Unit,
    private val tint: Long,
    private val command: Boolean,
    private val active: String
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as f2.m_2
        val changed = (p3 as Number).toInt()
        // Nothing changed: let the composer skip this group.
        if ((changed and 0x11) == 16 && (composer as f2.q_2).x()) {
            (composer as f2.q_2).L()
            return Unit
        }
        val composerImpl = composer as f2.q_2
        // Q and the p(false) below bracket the header check whether or not header is null, so the
        // pair stays balanced on both paths.
        composerImpl.Q(405579588)
        val header = this.header
        // A null header draws no badge; a non-null header is wrapped in TitleLambda(header, 5) as
        // the badge content.
        if (header != null) {
            c2.h3_2.a(
                null, t1.e_2.a(50), ColorPalette.badgeBackground, 0L, 0.0f, 0.0f, null,
                n2.f_2.b(771091813, TitleLambda(header, 5), composerImpl), composerImpl, 12582912, 121
            )
        }
        composerImpl.p(false)
        val typography = c2.v3_2.a
        val primaryStyle = (composerImpl.k(typography) as Typography).titleLarge
        val primaryWeight = e4.j.l
        val primaryColor = ColorPalette.textPrimary
        c2.q3_2.b(
            primary, null, primaryColor, 0L, primaryWeight, 0L, null, 0L, 0, false, 0, 0,
            primaryStyle, composerImpl, 196608, 0, 65498
        )
        val secondaryStyle = (composerImpl.k(typography) as Typography).headlineMedium
        val secondaryWeight = e4.j.m
        val highlighted = this.highlighted
        // With highlighted true, this text and the device icon both use ColorPalette.highlight and
        // the button gets DimenSet.highlightedSize; with false they use valueDefault, iconDefault
        // and regularSize.
        val secondaryColor = if (highlighted) ColorPalette.highlight else ColorPalette.valueDefault
        c2.q3_2.b(
            secondary, null, secondaryColor, 0L, secondaryWeight, 0L, null, 0L, 0, false, 0, 0,
            secondaryStyle, composerImpl, 196608, 0, 65498
        )

        // Row with the device icon and the active text.
        val verticalAlignment = r2.b_2.q
        // The row's children are the devices icon and the active text. The p(true) call after them
        // ends the row, so anything emitted between here and that call lands inside the row.
        val rowPolicy = q1.c1_2.b(q1.i_2.g(8), verticalAlignment, composerImpl, 54)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.m()
        val modifier = r2.l_2.g
        val rowModifier = r2.a_2.c(composerImpl, modifier)
        val nodeFactory = q3.j.b
        composerImpl.U()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.d0()
        }
        f2.d_2.P(composerImpl, rowPolicy, q3.j.f)
        f2.d_2.P(composerImpl, localMap, q3.j.e)
        val setCompoundKey = q3.j.g
        if (composerImpl.O || composerImpl.G() != compoundKey) {
            f9.n1_2.q(compoundKey, composerImpl, compoundKey, setCompoundKey)
        }
        f2.d_2.P(composerImpl, rowModifier, q3.j.d)

        // Builds the Rounded.Devices vector once and caches it.
        var devicesIcon = f9.u0_2.a
        // Path building runs only while f9.u0_2.a is null. Because that field is not held per
        // card, every instance after the first draw reads the same stored vector.
        if (devicesIcon == null) {
            val builder = e3.e_2("Rounded.Devices", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = y2.o0_2(y2.t_2.b)
            val path = s.o0_2.b(4.0f, 7.0f)
            path.h(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            path.j(16.0f)
            path.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.o(-0.45f, -1.0f, -1.0f, -1.0f)
            path.k(4.0f, 4.0f)
            path.h(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.s(11.0f)
            path.j(-0.5f)
            path.h(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
            path.n(0.67f, 20.0f, 1.5f, 20.0f)
            path.k(14.0f, 20.0f)
            path.s(-3.0f)
            path.k(4.0f, 17.0f)
            path.k(4.0f, 7.0f)
            path.f()
            path.m(23.0f, 8.0f)
            path.j(-6.0f)
            path.h(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.s(10.0f)
            path.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.j(6.0f)
            path.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.k(24.0f, 9.0f)
            path.h(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.f()
            path.m(22.0f, 17.0f)
            path.j(-4.0f)
            path.s(-7.0f)
            path.j(4.0f)
            path.s(7.0f)
            path.f()
            e3.e_2.a(builder, path.g, fill)
            devicesIcon = builder.b()
            f9.u0_2.a = devicesIcon
        }
        val iconTint = if (highlighted) ColorPalette.highlight else ColorPalette.iconDefault
        c2.f0_2.b(
            devicesIcon, null, androidx.compose.foundation.layout.c_2.g(modifier, 22), iconTint,
            composerImpl, 432, 0
        )
        // The active text reuses primaryColor but has its own titleMedium style and weight.
        val activeStyle = (composerImpl.k(typography) as Typography).titleMedium
        val activeWeight = e4.j.k
        c2.q3_2.b(
            active, null, primaryColor, 0L, activeWeight, 0L, null, 0L, 0, false, 0, 0,
            activeStyle, composerImpl, 196608, 0, 65498
        )
        composerImpl.p(true)

        val labelStyle = (composerImpl.k(typography) as Typography).bodyLarge
        val labelColor = ColorPalette.textSecondary
        c2.q3_2.b(
            label, null, labelColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            labelStyle, composerImpl, 0, 0, 65530
        )
        // onAction, tint and command are passed unchanged from the constructor to ActionButton,
        // alongside the size chosen from highlighted.
        val actionIcon = f9.oa_2.a()
        val actionContentColor = y2.t_2.c
        val actionSize = if (highlighted) DimenSet.highlightedSize else DimenSet.regularSize
        ButtonRenderer.ActionButton(
            actionText, onAction, null, actionIcon, tint, actionContentColor, actionSize, command,
            composerImpl, 196608, 4
        )
        return Unit
    }
}
