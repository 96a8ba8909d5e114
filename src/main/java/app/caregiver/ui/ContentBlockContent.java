/*
 * Holds one ScheduledDoseItem plus its display numbers and four callbacks, and on invoke renders
 * them through HomeScreenKt.ScheduleSection with the given Composer. The incoming Integer is
 * unboxed and ignored, so the section always receives flags computed from 1.
 */
package app.caregiver.ui;

import app.dose.model.ScheduledDoseItem;
import app.ui.HomeScreenKt;

public final class ContentBlockContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScheduledDoseItem session;
    public final long start;
    public final int count;
    public final int limit;
    public final Integer selected;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onClose;

    /**
     * The trailing int i3 is not stored. selected is a boxed Integer, so a null passed here
     * reaches ScheduleSection as null.
     */
    public ContentBlockContent(ScheduledDoseItem scheduledDoseItem, long j, int i, int i2, Integer num, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function0 callback4, int i3) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int changed = f2.RestartFlags.update(1);
        // Values go out in constructor order: item, start, count, limit and selected, then onEdit,
        // onDelete, onSave and onClose.
        HomeScreenKt.ScheduleSection(session, start, count, limit, selected, onEdit, onDelete, onSave, onClose, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
