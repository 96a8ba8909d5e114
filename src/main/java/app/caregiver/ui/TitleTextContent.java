package app.caregiver.ui;

/**
 * Draws the stored text in the stored color.
 */
public final class TitleTextContent implements ma.e_2 {
    public final long color;
    public final String text;

    public TitleTextContent(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        f2.q_2 composerImpl;
        // When the low two bits of the second argument equal 2 and x() returns true, drawing is
        // skipped and only L() runs.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (f2.q_2) composer).x()) {
            composerImpl.L();
        } else {
            z3.h0_2 textStyle = ((c2.u3_2) ((f2.q_2) composer).k(c2.v3_2.a)).n;
            c2.q3_2.b(this.text, androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 10, 4), this.color, 0L, e4.j.l, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 196656, 0, 65496);
        }
        return y9.p_2.a;
    }
}
