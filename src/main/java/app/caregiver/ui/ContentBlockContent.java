package app.caregiver.ui;

import app.dose.model.ScheduledDoseItem;
import app.ui.HomeScreenKt;

/**
 * Content callback that forwards one scheduled item, start, count, limit, selected and four
 * callbacks to ScheduleSection in that order, with T(1) last. selected is an Integer, so null
 * passes through as is.
 */
public final class ContentBlockContent implements ma.e_2 {
    public final ScheduledDoseItem session;
    public final long start;
    public final int count;
    public final int limit;
    public final Integer selected;
    public final ma.a_2 onEdit;
    public final ma.a_2 onDelete;
    public final ma.a_2 onSave;
    public final ma.a_2 onClose;

    public ContentBlockContent(ScheduledDoseItem scheduledDoseItem, long j, int i, int i2, Integer num, ma.a_2 callback, ma.a_2 callback2, ma.a_2 callback3, ma.a_2 callback4, int i3) {
        this.session = scheduledDoseItem;
        this.start = j;
        this.count = i;
        this.limit = i2;
        this.selected = num;
        this.onEdit = callback;
        this.onDelete = callback2;
        this.onSave = callback3;
        this.onClose = callback4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        int changed = f2.d_2.T(1);
        HomeScreenKt.ScheduleSection(session, start, count, limit, selected, onEdit, onDelete, onSave, onClose, composer, changed);
        return y9.p_2.a;
    }
}
