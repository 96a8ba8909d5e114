package app.ui.content;

import c2.q3_2;
import c2.u3_2;
import c2.v3_2;

import app.worker.m_2;
import app.worker.o2_2;
import app.worker.q_2;

public final class NumberLabel implements ma.e_2 {
    public final int $count;

    public NumberLabel(int i) {
        this.$count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // Skipped only when the low two bits of the second argument equal 2 and x() also reports
        // true.
        if ((((Number) obj2).intValue() & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return y9.p_2.a;
            }
        }
        // Plain decimal conversion with no formatting: 12 shows as "12", -3 as "-3", and 0 as "0".
        String strValueOf = String.valueOf(this.$count);
        o2_2 compositionLocal = v3_2.a;
        z3.h0_2 textStyle = ((u3_2) ((q_2) composer).k(compositionLocal)).h;
        long j = y2.t_2.c;
        r2.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 12, 4);
        q3_2.b(strValueOf, paddedModifier, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 432, 0, 65528);
        return y9.p_2.a;
    }
}
