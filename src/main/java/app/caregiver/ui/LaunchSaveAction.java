/*
 * Save handler that starts a SaveMedicationCoroutine on the given scope when it is clicked. Two
 * constructors fill the same fields: variant 0 takes ten MutableStates and keeps the tenth in
 * subject, while variant 1 keeps a MedicationEntity in subject alongside nine states. invoke casts
 * subject back by variant and passes every field to the matching SaveMedicationCoroutine
 * constructor, so variant alone keeps the cast and the constructor choice in step. invoke returns
 * once launch has queued the coroutine, without waiting for the save.
 */
package app.caregiver.ui;

import com.jalrolio.midosisoffline.data.db.MedicationEntity;

import app.di.AppContainer;

public final class LaunchSaveAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Set only by the constructors: 0 by the state-list constructor and 1 by the MedicationEntity
     * constructor. It must match the runtime type held in subject.
     */
    public final int variant;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppContainer container;
    /**
     * Holds a MutableState in variant 0 and a MedicationEntity in variant 1. It is typed as Object
     * so that one field can carry both.
     */
    public final Object subject;
    /**
     * Passed unchanged to the coroutine; this class never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 onSaved;
    public final androidx.compose.runtime.MutableState firstInput;
    public final androidx.compose.runtime.MutableState secondInput;
    public final androidx.compose.runtime.MutableState thirdInput;
    public final androidx.compose.runtime.MutableState fourthInput;
    public final androidx.compose.runtime.MutableState fifthInput;
    public final androidx.compose.runtime.MutableState sixthInput;
    public final androidx.compose.runtime.MutableState seventhInput;
    public final androidx.compose.runtime.MutableState eighthInput;
    public final androidx.compose.runtime.MutableState ninthInput;

    public LaunchSaveAction(kotlinx.coroutines.CoroutineScope coroutineScope, AppContainer appContainer, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9, androidx.compose.runtime.MutableState mutableState10) {
        // mutableState to mutableState9 land in firstInput to ninthInput, and mutableState10
        // becomes subject. NavigationButtonsContent's tenthInput therefore arrives as subject.
        this.variant = 0;
        this.scope = coroutineScope;
        this.container = appContainer;
        this.onSaved = function0;
        this.firstInput = mutableState;
        this.secondInput = mutableState2;
        this.thirdInput = mutableState3;
        this.fourthInput = mutableState4;
        this.fifthInput = mutableState5;
        this.sixthInput = mutableState6;
        this.seventhInput = mutableState7;
        this.eighthInput = mutableState8;
        this.ninthInput = mutableState9;
        this.subject = mutableState10;
    }

    public LaunchSaveAction(kotlinx.coroutines.CoroutineScope coroutineScope, MedicationEntity medicationEntity, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9, kotlin.jvm.functions.Function0 function0, AppContainer appContainer) {
        // The entity comes second here, and onSaved and the container come last. All nine states
        // share one type, so a reordered call site still compiles but feeds the wrong inputs to
        // the coroutine.
        this.variant = 1;
        this.scope = coroutineScope;
        this.subject = medicationEntity;
        this.container = appContainer;
        this.onSaved = function0;
        this.firstInput = mutableState;
        this.secondInput = mutableState2;
        this.thirdInput = mutableState3;
        this.fourthInput = mutableState4;
        this.fifthInput = mutableState5;
        this.sixthInput = mutableState6;
        this.seventhInput = mutableState7;
        this.eighthInput = mutableState8;
        this.ninthInput = mutableState9;
    }

    // Launched on the main dispatcher (the wizard's and the delete's way): onSaved navigates.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The main dispatcher with CoroutineStart.DEFAULT schedules the coroutine body to
                // start on the main thread. Variant 0 uses the constructor that takes the state in
                // subject last.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveMedicationCoroutine(this.container, this.onSaved, this.firstInput, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.ninthInput, (androidx.compose.runtime.MutableState) this.subject, null));
                break;
            default:
                // The entity goes second and onSaved third, which matches the other
                // SaveMedicationCoroutine constructor's order.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveMedicationCoroutine(this.container, (MedicationEntity) this.subject, this.onSaved, this.firstInput, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.ninthInput, null));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
