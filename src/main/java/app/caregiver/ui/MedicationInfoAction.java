/*
 * Stores everything HomeScreenKt.launchAiPrompt needs for one medication and, on invoke, calls it
 * with an InfoSection chosen by mode. Mode 0 selects uses and side effects, mode 1 selects how to
 * take and precautions, and anything else selects interaction checks. The other nine arguments are
 * forwarded in the same order in every branch, so the modes differ only in the section.
 */
package app.caregiver.ui;

import android.content.Context;

import app.medication.InfoSection;
import app.ui.HomeScreenKt;
import com.jalrolio.midosisoffline.data.db.MedicationEntity;

import java.io.File;
import java.util.ArrayList;

public final class MedicationInfoAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final MedicationEntity medication;
    public final ArrayList interactions;
    public final Context context;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final File file;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;

    /**
     * Mode is the last parameter. The interactions list and both states are stored by reference,
     * so changes made to them after construction are seen when the action runs.
     */
    public MedicationInfoAction(MedicationEntity medication, ArrayList interactions, Context context, boolean expanded, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, File file, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, int mode) {
        this.mode = mode;
        this.medication = medication;
        this.interactions = interactions;
        this.context = context;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.file = file;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // Mode and errorState are copied to locals once, and each branch then uses those values.
        int mode = this.mode;
        androidx.compose.runtime.MutableState errorState = this.errorState;
        switch (mode) {

            case 0: {
                InfoSection section = InfoSection.USES_AND_SIDE_EFFECTS;
                HomeScreenKt.launchAiPrompt(medication, interactions, context, expanded, onDismiss, onConfirm, file, loadingState, errorState, section);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                InfoSection section2 = InfoSection.HOW_TO_TAKE_AND_PRECAUTIONS;
                HomeScreenKt.launchAiPrompt(medication, interactions, context, expanded, onDismiss, onConfirm, file, loadingState, errorState, section2);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                // Any mode other than 0 or 1, for example 2 or 7, ends here.
                InfoSection section3 = InfoSection.CHECK_INTERACTIONS;
                // Same argument list as the other branches; only section3 differs.
                HomeScreenKt.launchAiPrompt(medication, interactions, context, expanded, onDismiss, onConfirm, file, loadingState, errorState, section3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
