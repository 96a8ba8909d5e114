package app.ui.content;

import app.ui.ResourceStrings;
import app.ui.theme.ColorPalette;

import c2.q3_2;
import c2.u3_2;
import c2.v3_2;

import com.jalrolio.midosisoffline.R;

import app.worker.m_2;
import app.worker.o2_2;
import app.worker.q_2;

public final class LabelContent implements ma.e_2 {
    public final int classId;
    public final boolean $selected;
    public final String $text;

    /**
     * The int argument picks one of three label styles. All of them draw selected text in the same
     * color and pass 48.
     */
    public LabelContent(String str, int i, boolean z) {
        this.classId = i;
        this.$selected = z;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                m_2 composer = (m_2) obj;
                // Drawing is skipped only when the second argument's low two bits equal 2 and x()
                // also reports true.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return y9.p_2.a;
                    }
                }
                o2_2 typographyLocal = v3_2.a;
                z3.h0_2 textStyle = ((u3_2) ((q_2) composer).k(typographyLocal)).o;
                // Only this variant dims unselected text; the other two use the neutral color.
                long j = this.$selected ? y2.t_2.c : ColorPalette.dimmed;
                float horizontal = 8;
                float vertical = 2;
                r2.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, horizontal, vertical);
                k4.i_2 textAlign = new k4.i_2(3);
                q3_2.b(this.$text, paddedModifier, j, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65016);
                return y9.p_2.a;
            case 1:
                m_2 composer2 = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composerImpl3 = (q_2) composer2;
                    if (composerImpl3.x()) {
                        composerImpl3.L();
                        return y9.p_2.a;
                    }
                }
                q_2 composerImpl4 = (q_2) composer2;
                // The conditional resource lookup sits inside this Q/p group, so the group stays
                // balanced whether or not the selected branch runs.
                composerImpl4.Q(-353798274);
                // When selected, the label becomes the taken-now string resource with the original
                // text as its argument. When unselected, the raw text is shown.
                String label = this.$text;
                if (this.$selected) {
                    label = ResourceStrings.get(R.string.schedule_preview_taken_now_chip, new Object[]{this.$text}, composerImpl4);
                }
                composerImpl4.p(false);
                z3.h0_2 textStyle2 = ((u3_2) composerImpl4.k(v3_2.a)).h;
                long j2 = this.$selected ? y2.t_2.c : ColorPalette.neutral;
                r2.o_2 paddedModifier2 = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 14, 8);
                q3_2.b(label, paddedModifier2, j2, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composerImpl4, 48, 0, 65528);
                return y9.p_2.a;
            default:
                m_2 composer3 = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    q_2 composerImpl5 = (q_2) composer3;
                    if (composerImpl5.x()) {
                        composerImpl5.L();
                        return y9.p_2.a;
                    }
                }
                o2_2 typographyLocal3 = v3_2.a;
                z3.h0_2 textStyle3 = ((u3_2) ((q_2) composer3).k(typographyLocal3)).i;
                long j3 = this.$selected ? y2.t_2.c : ColorPalette.neutral;
                r2.o_2 paddedModifier3 = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 12, 8);
                q3_2.b(this.$text, paddedModifier3, j3, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer3, 48, 0, 65528);
                return y9.p_2.a;
        }
    }
}
