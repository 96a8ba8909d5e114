package app.ui.content;

import app.caregiver.ui.ManualGuide;
import app.ui.SheetUtils;

import app.worker.m_2;

public final class ActionBarContent implements ma.e_2 {
    public final int classId;
    public final ma.a_2 $onPrimary;
    public final ma.a_2 $onSecondary;

    /**
     * The fourth argument picks the variant, and the third is not stored.
     */
    public ActionBarContent(ma.a_2 onPrimary, ma.a_2 onSecondary, int i, int i2) {
        this.classId = i2;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 shows the action buttons with flags from 49. Any other value shows the manual with
        // flags from 1, passing both callbacks in the same order.
        switch (this.classId) {
            case 0:
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                SheetUtils.ActionButtons(this.$onPrimary, this.$onSecondary, composer, f2.d_2.T(49));
                return y9.p_2.a;
            default:
                m_2 composer2 = (m_2) obj;
                ((Integer) obj2).getClass();
                ManualGuide.showManual(this.$onPrimary, this.$onSecondary, composer2, f2.d_2.T(1));
                return y9.p_2.a;
        }
    }
}
