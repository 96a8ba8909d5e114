/*
 * Composable content lambda that forwards its captured values to one of two screen functions when
 * Compose calls it with a Composer. Variant 0 calls CaregiverScreens.selectableCard with two
 * strings, an icon, the flag and onClick. Variant 1 calls HomeScreenKt.AiConsultSheet with a
 * MedicationEntity, a list, the flag and two callbacks. The shared fields are typed loosely so
 * that both variants fit, and invoke casts them back by variant.
 */
package app.caregiver.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.jalrolio.midosisoffline.data.db.MedicationEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.CaregiverScreens;
import app.ui.HomeScreenKt;

import java.io.Serializable;
import java.util.ArrayList;

public final class MedicationSaveContent implements Function2 {
    public final int variant;
    public final boolean flag;
    /**
     * A String in variant 0 and a MedicationEntity in variant 1.
     */
    public final Object subject;
    /**
     * Serializable covers both the String of variant 0 and the ArrayList of variant 1.
     */
    public final Serializable details;
    public final Object extra;
    public final Function0 onClick;

    public MedicationSaveContent(String str, String str2, ImageVector icon, boolean z, Function0 function0, int i) {
        this.variant = 0;
        this.subject = str;
        this.details = str2;
        this.extra = icon;
        this.flag = z;
        this.onClick = function0;
    }

    public MedicationSaveContent(MedicationEntity medicationEntity, ArrayList arrayList, boolean z, Function0 function1, Function0 function0, int i) {
        this.variant = 1;
        this.subject = medicationEntity;
        this.details = arrayList;
        this.flag = z;
        // In variant 1, extra carries the first callback and onClick the second. invoke passes
        // extra before onClick to AiConsultSheet.
        this.extra = function1;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.subject;
                String str2 = (String) this.details;
                ImageVector icon = (ImageVector) this.extra;
                CaregiverScreens.selectableCard(str, str2, icon, this.flag, this.onClick, (Composer) obj, f2.RestartFlags.update(24577));
                break;
            default:
                MedicationEntity medicationEntity = (MedicationEntity) this.subject;
                ArrayList highlights = (ArrayList) this.details;
                Function0 onAction = this.onClick;
                HomeScreenKt.AiConsultSheet(medicationEntity, highlights, this.flag, (Function0) this.extra, onAction, (Composer) obj, f2.RestartFlags.update(3073));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
