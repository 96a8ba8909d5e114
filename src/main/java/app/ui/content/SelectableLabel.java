package app.ui.content;

import app.ui.ScheduleComposables;

import app.worker.m_2;

public final class SelectableLabel implements ma.e_2 {
    public final int $hour;
    public final String $label;
    public final boolean $selected;
    public final r2.o_2 $modifier;
    public final ma.a_2 $onClick;
    public final int $$changed;

    public SelectableLabel(int hour, String str, boolean z, r2.o_2 modifier, ma.a_2 onClick, int changed) {
        this.$hour = hour;
        this.$label = str;
        this.$selected = z;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the low bit of the captured flags, so 0 becomes 1 and 6 becomes 7. The
        // second argument is only type-checked.
        ScheduleComposables.HourChip(this.$hour, this.$label, this.$selected, this.$modifier, this.$onClick, composer, f2.d_2.T(this.$$changed | 1));
        return y9.p_2.a;
    }
}
