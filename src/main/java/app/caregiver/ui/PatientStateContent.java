package app.caregiver.ui;

import com.jalrolio.midosisoffline.caregiver.MonitoredPatientState;

import app.ui.CaregiverScreens;

public final class PatientStateContent implements ma.e_2 {
    public final int flags;
    public final MonitoredPatientState patient;
    public final ma.a_2 onCancel;
    public final ma.a_2 onDelete;
    public final ma.a_2 onSave;

    /**
     * The callbacks are stored by role and handed to patientStatusCard in save, cancel, delete
     * order.
     */
    public PatientStateContent(MonitoredPatientState monitoredPatientState, ma.a_2 function0, ma.a_2 function02, ma.a_2 function03, int i) {
        this.patient = monitoredPatientState;
        this.onSave = function0;
        this.onCancel = function02;
        this.onDelete = function03;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        int i = this.flags;
        // The lowest bit is always set here, whatever flags the caller passed.
        CaregiverScreens.patientStatusCard(this.patient, this.onSave, this.onCancel, this.onDelete, composer, f2.d_2.T(i | 1));
        return y9.p_2.a;
    }
}
