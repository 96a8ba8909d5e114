package app.ui.content;

import app.ui.ScheduleComposables;

import app.worker.m_2;

public final class TwoLineItem implements ma.e_2 {
    public final String $primaryRes;
    public final String $secondaryRes;
    public final String $primaryText;
    public final boolean $showDivider;
    public final boolean $showTopDivider;
    public final ma.a_2 $onToggle;
    public final ma.a_2 $onRemove;

    /**
     * The trailing int is accepted but not stored. onToggle and onRemove are handed on unchanged.
     */
    public TwoLineItem(String str, String str2, String str3, boolean z, boolean z2, ma.a_2 onToggle, ma.a_2 onRemove, int i) {
        this.$primaryRes = str;
        this.$secondaryRes = str2;
        this.$primaryText = str3;
        this.$showDivider = z;
        this.$showTopDivider = z2;
        this.$onToggle = onToggle;
        this.$onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // Always built from 1. The second argument is only type-checked above and never feeds into
        // these flags.
        int iUpdateChangedFlags = f2.d_2.T(1);
        String str = this.$primaryRes;
        String str2 = this.$secondaryRes;
        String str3 = this.$primaryText;
        ScheduleComposables.MedicineCard(str, str2, str3, this.$showDivider, this.$showTopDivider, this.$onToggle, this.$onRemove, composer, iUpdateChangedFlags);
        return y9.p_2.a;
    }
}
