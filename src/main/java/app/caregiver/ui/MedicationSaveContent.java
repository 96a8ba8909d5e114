package app.caregiver.ui;

import com.jalrolio.midosisoffline.data.db.MedicationEntity;

import app.ui.CaregiverScreens;
import app.ui.HomeScreenKt;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One class for two contents: the String constructor renders a selectable card, and the
 * MedicationEntity constructor renders the consult sheet. Fields are stored loosely typed and cast
 * back in invoke, so each field's type is fixed by the constructor used.
 */
public final class MedicationSaveContent implements ma.e_2 {
    public final int variant;
    public final boolean flag;
    public final Object subject;
    public final Serializable details;
    public final Object extra;
    public final ma.a_2 onClick;

    public MedicationSaveContent(String str, String str2, e3.f_2 icon, boolean z, ma.a_2 function0, int i) {
        this.variant = 0;
        this.subject = str;
        this.details = str2;
        this.extra = icon;
        this.flag = z;
        this.onClick = function0;
    }

    public MedicationSaveContent(MedicationEntity medicationEntity, ArrayList arrayList, boolean z, ma.a_2 function1, ma.a_2 function0, int i) {
        this.variant = 1;
        this.subject = medicationEntity;
        this.details = arrayList;
        this.flag = z;
        // function1 goes to extra and function0 to onClick. AiConsultSheet receives them in that
        // same order.
        this.extra = function1;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.subject;
                String str2 = (String) this.details;
                e3.f_2 icon = (e3.f_2) this.extra;
                CaregiverScreens.selectableCard(str, str2, icon, this.flag, this.onClick, (f2.m_2) obj, f2.d_2.T(24577));
                break;
            default:
                MedicationEntity medicationEntity = (MedicationEntity) this.subject;
                ArrayList highlights = (ArrayList) this.details;
                ma.a_2 onAction = this.onClick;
                HomeScreenKt.AiConsultSheet(medicationEntity, highlights, this.flag, (ma.a_2) this.extra, onAction, (f2.m_2) obj, f2.d_2.T(3073));
                break;
        }
        return y9.p_2.a;
    }
}
