package app.ui.content;

import app.ui.ScheduleComposables;

import app.worker.m_2;

public final class StatefulContent implements ma.e_2 {
    public final ThreeQuestionScheduleState $state;
    public final ma.c_2 $onStateChanged;
    public final long $title;
    public final int $$changed;

    public StatefulContent(ThreeQuestionScheduleState threeQuestionScheduleState, ma.c_2 onStateChanged, long j, int changed) {
        this.$state = threeQuestionScheduleState;
        this.$onStateChanged = onStateChanged;
        this.$title = j;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 always sets the lowest bit of the captured flags, so 4 becomes 5.
        int iUpdateChangedFlags = f2.d_2.T(this.$$changed | 1);
        ScheduleComposables.DateTimeSelector(this.$state, this.$onStateChanged, this.$title, composer, iUpdateChangedFlags);
        return y9.p_2.a;
    }
}
