package app.caregiver.ui;

import app.dose.model.ScheduledDoseItem;
import app.ui.HomeScreenKt;

/**
 * Content callback that forwards the scheduled item and sessionId to MedicationStatusRow, with
 * T(1) as the last argument.
 */
public final class LoadContent implements ma.e_2 {
    public final ScheduledDoseItem session;
    public final long sessionId;

    public LoadContent(ScheduledDoseItem scheduledDoseItem, long j, int i) {
        this.session = scheduledDoseItem;
        this.sessionId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        int changed = f2.d_2.T(1);
        HomeScreenKt.MedicationStatusRow(session, sessionId, composer, changed);
        return y9.p_2.a;
    }
}
