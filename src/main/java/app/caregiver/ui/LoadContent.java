/*
 * Holds one ScheduledDoseItem and a long, and on invoke renders HomeScreenKt.MedicationStatusRow
 * for them with the given Composer. The Integer argument is ignored.
 */
package app.caregiver.ui;

import app.dose.model.ScheduledDoseItem;
import app.ui.HomeScreenKt;

public final class LoadContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScheduledDoseItem session;
    public final long sessionId;

    /**
     * The trailing int is not stored.
     */
    public LoadContent(ScheduledDoseItem scheduledDoseItem, long j, int i) {
        this.session = scheduledDoseItem;
        this.sessionId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Calls Compose's RecomposeScopeImplKt.updateChangedFlags directly with 1, where
        // CardContent calls f2.RestartFlags.update with the same argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        HomeScreenKt.MedicationStatusRow(session, sessionId, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
