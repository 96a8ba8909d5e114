/*
 * Composable wrapper that calls CaregiverScreens.patientStatusCard again with the patient state
 * and the three callbacks it captured. It passes the stored flags, with bit 1 set, through
 * f2.RestartFlags.update.
 */
package app.caregiver.ui;

import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState;

import app.ui.CaregiverScreens;

public final class PatientStateContent implements kotlin.jvm.functions.Function2 {
    public final int flags;
    public final MonitoredPatientState patient;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onSave;

    /**
     * The argument order is patient, onSave, onCancel, onDelete and then flags. invoke passes the
     * callbacks to patientStatusCard in that same order.
     */
    public PatientStateContent(MonitoredPatientState monitoredPatientState, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, int i) {
        this.patient = monitoredPatientState;
        this.onSave = function0;
        this.onCancel = function02;
        this.onDelete = function03;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i = this.flags;
        CaregiverScreens.patientStatusCard(this.patient, this.onSave, this.onCancel, this.onDelete, composer, f2.RestartFlags.update(i | 1));
        return kotlin.Unit.INSTANCE;
    }
}
