package app.ui.content;

import app.ui.ScheduleComposables;

import app.worker.m_2;

public final class StyledContent implements ma.e_2 {
    public final int $label;
    public final boolean $showDecrement;
    public final r2.o_2 $modifier;
    public final ma.a_2 $onDecrement;
    public final int $$default;

    /**
     * i2 is not stored; only defaultMask, the last argument, is kept.
     */
    public StyledContent(int label, boolean z, r2.o_2 modifier, ma.a_2 onDecrement, int i2, int defaultMask) {
        this.$label = label;
        this.$showDecrement = z;
        this.$modifier = modifier;
        this.$onDecrement = onDecrement;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = f2.d_2.T(1);
        int i = this.$label;
        boolean z = this.$showDecrement;
        r2.o_2 modifier = this.$modifier;
        ma.a_2 onDecrement = this.$onDecrement;
        int defaultMask = this.$$default;
        // defaultMask follows the flags as a separate argument, so the two values must not be
        // swapped.
        ScheduleComposables.TimeOfDayChip(i, z, modifier, onDecrement, composer, iUpdateChangedFlags, defaultMask);
        return y9.p_2.a;
    }
}
