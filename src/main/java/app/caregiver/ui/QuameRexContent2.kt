/*
 * Builds one of several fixed text blocks, picked by the index given at construction, through a
 * single invoke that receives its three arguments as Any? and casts them. Every branch first runs
 * the same flag and composer test and returns Unit after L() when it passes. Branches with a
 * container open it with U(), pick l(nodeFactory) or d0() by O, store the policy, local map and
 * materialized value through f2.d_2.P, emit their children, then call p(true) once for each U().
 * The companion holds shared instances for 0 to 10, and 10 reaches the branch that emits nothing.
 */
package app.caregiver.ui

import com.jalrolio.midosisoffline.R

import app.compose.ColorPalette
import f9.ca_2
import app.ui.j9_2
import c2.*
import e4.*
import f2.*
import androidx.compose.material3.Typography

/**
 * Holds one screen index and draws a fixed block for it. The companion creates one instance for
 * each index from 0 to 10. Every branch returns Unit, including the skip paths.
 */
class QuameRexContent2(@JvmField val screenIndex: Int) : ma.f_2 {

    /**
     * All three arguments are cast before dispatch, so a null or mistyped argument throws before
     * any branch runs, whatever the index.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as q1.t_2
        val composer = p2 as f2.m_2
        val flags = p3 as Number
        // Indices 0 to 9 each have their own branch; 10, and any other value, falls to else.
        when (screenIndex) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                var skipComposer: f2.q_2? = null
                // Masking with 0x11 keeps bits 0 and 4, and only bit 4 set with bit 0 clear gives
                // 16: flags 0x10 passes, while 0x11 gives 17 and 0x01 gives 1, so both fail. The
                // && short-circuits, so the cast and x() run only after the mask test passes, and
                // skipComposer is non-null whenever L() is reached.
                if ((flags.toInt() and 0x11) == 16 && run { skipComposer = composer as f2.q_2; skipComposer!!.x() }) {
                    // On this path L() is the only composer call, and nothing else is emitted for
                    // this invocation.
                    skipComposer!!.L()
                    return Unit
                }
                // Only index 0 builds a modifier chain here; the other container branches pass
                // plain r2.l_2.g to r2.a_2.c.
                val modifier = androidx.compose.foundation.layout.a_2.g(
                    androidx.compose.foundation.layout.c_2.b(r2.l_2.g, 1f), 0f, 28, 1
                )
                val policy = q1.q_2.a(
                    q1.i_2.g(16), r2.b_2.t, composer, 54
                )
                val composerImpl = composer as f2.q_2
                // The key is read before U() so that the check further down can compare it with
                // G().
                val compositeKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r2.a_2.c(composer, modifier)
                val nodeFactory = q3.j.b
                // This U() is matched by the p(true) at the end of the branch; every call between
                // them is emitted inside this container.
                composerImpl.U()
                // The same O flag also forces the key step below, so a branch taking
                // l(nodeFactory) always runs n1_2.q as well.
                if (composerImpl.O) composerImpl.l(nodeFactory) else composerImpl.d0()
                // The three P calls pair values with q3.j fields (f for the policy, e for the
                // local map, d for the materialized value), and d is written only after the key
                // step, in the same order as in every container branch.
                f2.d_2.P(composer, policy, q3.j.f)
                f2.d_2.P(composer, localMap, q3.j.e)
                val setCompositeKey = q3.j.g
                // n1_2.q runs when O is true or when G() no longer equals the key read before U();
                // otherwise it is skipped.
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    f9.n1_2.q(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                f2.d_2.P(composer, materialized, q3.j.d)
                // Called after the container setup and before p(true), so it is the container's
                // first child.
                c2.k2_2.a(
                    androidx.compose.foundation.layout.c_2.g(r2.l_2.g, 52),
                    ColorPalette.a,
                    0f,
                    0L,
                    0,
                    composer,
                    6,
                    28
                )
                val text = j9_2.b(composer, R.string.add_ocr_processing)
                // The value k returns for c2.v3_2.a is cast to Typography, so any other type
                // throws a ClassCastException; titleLarge is then taken from it.
                val titleStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).titleLarge
                c2.q3_2.b(
                    text, null, 0L, 0L, null, 0L, k4.i_2(3), 0L, 0, false,
                    0, 0, titleStyle, composer, 0, 0, 65022
                )
                // Closes the container opened by U(); with no matching p(true) the container would
                // stay open when control returns.
                composerImpl.p(true)
                return Unit
            }

            1 -> {
                var skipComposer: f2.q_2? = null
                if ((flags.toInt() and 0x11) == 16 && run { skipComposer = composer as f2.q_2; skipComposer!!.x() }) {
                    skipComposer!!.L()
                    return Unit
                }
                // Unlike index 0, the policy comes from q1.c1_2.b, called with q1.i_2.g(10) and
                // r2.b_2.q.
                val policy = q1.c1_2.b(
                    q1.i_2.g(10), r2.b_2.q, composer, 54
                )
                val composerImpl = composer as f2.q_2
                val compositeKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r2.a_2.c(composer, r2.l_2.g)
                val nodeFactory = q3.j.b
                composerImpl.U()
                if (composerImpl.O) composerImpl.l(nodeFactory) else composerImpl.d0()
                f2.d_2.P(composer, policy, q3.j.f)
                f2.d_2.P(composer, localMap, q3.j.e)
                val setCompositeKey = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    f9.n1_2.q(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                f2.d_2.P(composer, materialized, q3.j.d)
                // The result of f9.g1_2.a() is placed first in the container, ahead of the title.
                c2.f0_2.b(
                    f9.g1_2.a(),
                    null,
                    androidx.compose.foundation.layout.c_2.g(r2.l_2.g, 26),
                    ColorPalette.c,
                    composer,
                    432,
                    0
                )
                val text = j9_2.b(composer, R.string.caregiver_what_is_title)
                // A second cast of the same composer, reused for both the title and body style
                // lookups.
                val localsComposer = composer as f2.q_2
                val titleStyle = (localsComposer.k(c2.v3_2.a) as Typography).titleLarge
                // The title differs from the body call in passing e4.j.l in the fifth slot and
                // 196608 and 65498 in the trailing integers.
                c2.q3_2.b(
                    text,
                    null,
                    ColorPalette.c,
                    0L,
                    e4.j.l,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    composer,
                    196608,
                    0,
                    65498
                )
                // p(true) comes before the body text, so the body is emitted after the container
                // closes and sits outside it, unlike the title.
                composerImpl.p(true)
                val body = j9_2.b(composer, R.string.caregiver_what_is_body)
                val bodyStyle = (localsComposer.k(c2.v3_2.a) as Typography).bodyLarge
                c2.q3_2.b(
                    body, null, ColorPalette.q, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                return Unit
            }

            2 -> {
                // A nested-if form of the same test, with the same outcome: L() and Unit only when
                // the mask gives 16 and x() returns true.
                if ((flags.toInt() and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                val body = j9_2.b(composer, R.string.caregiver_monitor_empty)
                val bodyStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).bodyLarge
                // Only the string resource, the color ColorPalette.r and the bodyLarge style are
                // set; every other slot keeps its null, 0L, 0 or false value.
                c2.q3_2.b(
                    body, null, ColorPalette.r, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                return Unit
            }

            3 -> {
                if ((flags.toInt() and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                // Same shape as index 2; only the string resource differs.
                val body = j9_2.b(composer, R.string.history_empty)
                val bodyStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).bodyLarge
                c2.q3_2.b(
                    body, null, ColorPalette.r, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                return Unit
            }

            4 -> {
                var skipComposer: f2.q_2? = null
                if ((flags.toInt() and 0x11) == 16 && run { skipComposer = composer as f2.q_2; skipComposer!!.x() }) {
                    skipComposer!!.L()
                    return Unit
                }
                val policy = q1.c1_2.b(
                    q1.i_2.g(10), r2.b_2.q, composer, 54
                )
                val composerImpl = composer as f2.q_2
                val compositeKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r2.a_2.c(composer, r2.l_2.g)
                val nodeFactory = q3.j.b
                composerImpl.U()
                if (composerImpl.O) composerImpl.l(nodeFactory) else composerImpl.d0()
                f2.d_2.P(composer, policy, q3.j.f)
                f2.d_2.P(composer, localMap, q3.j.e)
                val setCompositeKey = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    f9.n1_2.q(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                f2.d_2.P(composer, materialized, q3.j.d)
                // ColorPalette.l is also the text color below, so this element and the text share
                // one color.
                c2.f0_2.b(
                    ca_2.a(),
                    null,
                    androidx.compose.foundation.layout.c_2.g(r2.l_2.g, 28),
                    ColorPalette.l,
                    composer,
                    432,
                    0
                )
                val text = j9_2.b(composer, R.string.home_snooze_snackbar)
                // The style is looked up inline here, and titleMedium is taken instead of the
                // titleLarge used by the other title texts.
                c2.q3_2.b(
                    text,
                    null,
                    ColorPalette.l,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((composer as f2.q_2).k(c2.v3_2.a) as Typography).titleMedium,
                    composer,
                    0,
                    0,
                    65530
                )
                // Closes the container opened by U() for this branch.
                composerImpl.p(true)
                return Unit
            }

            5 -> {
                var skipComposer: f2.q_2? = null
                if ((flags.toInt() and 0x11) == 16 && run { skipComposer = composer as f2.q_2; skipComposer!!.x() }) {
                    skipComposer!!.L()
                    return Unit
                }
                // Same policy call as index 4, but with q1.i_2.g(12).
                val policy = q1.c1_2.b(
                    q1.i_2.g(12), r2.b_2.q, composer, 54
                )
                val composerImpl = composer as f2.q_2
                val compositeKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r2.a_2.c(composer, r2.l_2.g)
                val nodeFactory = q3.j.b
                composerImpl.U()
                if (composerImpl.O) composerImpl.l(nodeFactory) else composerImpl.d0()
                f2.d_2.P(composer, policy, q3.j.f)
                f2.d_2.P(composer, localMap, q3.j.e)
                val setCompositeKey = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    f9.n1_2.q(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                f2.d_2.P(composer, materialized, q3.j.d)
                c2.f0_2.b(
                    f9.i0_2.a(),
                    null,
                    androidx.compose.foundation.layout.c_2.g(r2.l_2.g, 40),
                    ColorPalette.d,
                    composer,
                    432,
                    0
                )
                // A second container nested in the outer one, with its policy from q1.q_2.a and 6
                // as the last argument instead of 54.
                val innerPolicy = q1.q_2.a(
                    q1.i_2.g(4), r2.b_2.s, composer, 6
                )
                // The inner key is read after the outer setup, so the check below compares G()
                // against this value, not against the outer key.
                val innerKey = composerImpl.P
                val innerLocalMap = composerImpl.m()
                val innerMaterialized = r2.a_2.c(composer, r2.l_2.g)
                // This second U() opens inside the outer container; it needs its own p(true)
                // before the outer one is closed.
                composerImpl.U()
                // The node factory and setCompositeKey from the outer setup are reused here rather
                // than read again from q3.j.
                if (composerImpl.O) composerImpl.l(nodeFactory) else composerImpl.d0()
                f2.d_2.P(composer, innerPolicy, q3.j.f)
                f2.d_2.P(composer, innerLocalMap, q3.j.e)
                if (composerImpl.O || composerImpl.G() != innerKey) {
                    f9.n1_2.q(innerKey, composerImpl, innerKey, setCompositeKey)
                }
                f2.d_2.P(composer, innerMaterialized, q3.j.d)
                val text = j9_2.b(composer, R.string.home_all_done_title)
                val localsComposer = composer as f2.q_2
                val titleStyle = (localsComposer.k(c2.v3_2.a) as Typography).headlineSmall
                // A single color is shared by the headline and the body text.
                val textColor = ColorPalette.f
                c2.q3_2.b(
                    text, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530
                )
                val body = j9_2.b(composer, R.string.home_all_done_body)
                val bodyStyle = (localsComposer.k(c2.v3_2.a) as Typography).bodyLarge
                c2.q3_2.b(
                    body, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                // The first p(true) closes the inner container and the second closes the outer
                // one, so both texts stay in the inner container.
                composerImpl.p(true)
                composerImpl.p(true)
                return Unit
            }

            6 -> {
                var skipComposer: f2.q_2? = null
                if ((flags.toInt() and 0x11) == 16 && run { skipComposer = composer as f2.q_2; skipComposer!!.x() }) {
                    skipComposer!!.L()
                    return Unit
                }
                // Only the text and bodyLarge style are passed, with 0L in the color slot, and
                // 65534 as the final value where the calls that pass a color use 65530.
                val text = j9_2.b(composer, R.string.home_empty_body)
                val bodyStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).bodyLarge
                c2.q3_2.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    bodyStyle,
                    composer,
                    0,
                    0,
                    65534
                )
                return Unit
            }

            7 -> {
                var skipComposer: f2.q_2? = null
                if ((flags.toInt() and 0x11) == 16 && run { skipComposer = composer as f2.q_2; skipComposer!!.x() }) {
                    skipComposer!!.L()
                    return Unit
                }
                val policy = q1.c1_2.b(
                    q1.i_2.g(12), r2.b_2.q, composer, 54
                )
                val composerImpl = composer as f2.q_2
                val compositeKey = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = r2.a_2.c(composer, r2.l_2.g)
                val nodeFactory = q3.j.b
                composerImpl.U()
                if (composerImpl.O) composerImpl.l(nodeFactory) else composerImpl.d0()
                f2.d_2.P(composer, policy, q3.j.f)
                f2.d_2.P(composer, localMap, q3.j.e)
                val setCompositeKey = q3.j.g
                if (composerImpl.O || composerImpl.G() != compositeKey) {
                    f9.n1_2.q(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                f2.d_2.P(composer, materialized, q3.j.d)
                // The same call as in index 0, with 24 for the size argument, 2.5f instead of 0f,
                // and 390 and 24 as the last two integers instead of 6 and 28.
                c2.k2_2.a(
                    androidx.compose.foundation.layout.c_2.g(r2.l_2.g, 24),
                    ColorPalette.a,
                    2.5f,
                    0L,
                    0,
                    composer,
                    390,
                    24
                )
                val body = j9_2.b(composer, R.string.direct_activating_status)
                val bodyStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).bodyLarge
                // The body text uses ColorPalette.c and is emitted before p(true), so it stays
                // inside the container.
                c2.q3_2.b(
                    body, null, ColorPalette.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                composerImpl.p(true)
                return Unit
            }

            8 -> {
                if ((flags.toInt() and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                val body = j9_2.b(composer, R.string.direct_trial_tampered_body)
                val bodyStyle = ((composer as f2.q_2).k(c2.v3_2.a) as Typography).bodyLarge
                // Same shape as index 2, with ColorPalette.s as the text color.
                c2.q3_2.b(
                    body, null, ColorPalette.s, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                return Unit
            }

            9 -> {
                if ((flags.toInt() and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                val text = j9_2.b(composer, R.string.direct_trial_expired_title)
                val localsComposer = composer as f2.q_2
                val titleStyle = (localsComposer.k(c2.v3_2.a) as Typography).titleLarge
                // The title and body share this color; the branch opens no container, so it has no
                // p(true) and both texts are emitted directly in order.
                val textColor = ColorPalette.l
                // Passes the same e4.j.l, 196608 and 65498 values as the title of index 1.
                c2.q3_2.b(
                    text,
                    null,
                    textColor,
                    0L,
                    e4.j.l,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    composer,
                    196608,
                    0,
                    65498
                )
                val body = j9_2.b(composer, R.string.direct_trial_expired_body)
                val bodyStyle = (localsComposer.k(c2.v3_2.a) as Typography).bodyLarge
                c2.q3_2.b(
                    body, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530
                )
                return Unit
            }

            else -> {
                // The test still runs here, so L() is called when it passes; otherwise the branch
                // returns Unit with no composer call at all.
                if ((flags.toInt() and 0x11) == 16) {
                    val skipComposer = composer as f2.q_2
                    if (skipComposer.x()) {
                        skipComposer.L()
                        return Unit
                    }
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField val ocrProcessing = QuameRexContent2(0)
        @JvmField val caregiverWhatIs = QuameRexContent2(1)
        @JvmField val caregiverMonitorEmpty = QuameRexContent2(2)
        @JvmField val historyEmpty = QuameRexContent2(3)
        @JvmField val snoozeSnackbar = QuameRexContent2(4)
        @JvmField val homeAllDone = QuameRexContent2(5)
        @JvmField val homeEmpty = QuameRexContent2(6)
        @JvmField val directActivating = QuameRexContent2(7)
        @JvmField val trialTampered = QuameRexContent2(8)
        @JvmField val trialExpired = QuameRexContent2(9)
        @JvmField val appModal = QuameRexContent2(10)
    }
}
