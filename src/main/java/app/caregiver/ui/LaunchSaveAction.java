package app.caregiver.ui;

import com.jalrolio.midosisoffline.data.db.MedicationEntity;

import app.di.AppContainer;

/**
 * Save handler that only launches SaveMedicationCoroutine in scope and returns. onSaved is handed
 * to the coroutine, not called here. Variant 0 keeps a tenth input state in subject; variant 1
 * keeps an existing MedicationEntity there.
 */
public final class LaunchSaveAction implements ma.a_2 {
    public final int variant;
    public final cb.c_2 scope;
    public final AppContainer container;
    public final Object subject;
    public final ma.a_2 onSaved;
    public final f2.a1_2 firstInput;
    public final f2.a1_2 secondInput;
    public final f2.a1_2 thirdInput;
    public final f2.a1_2 fourthInput;
    public final f2.a1_2 fifthInput;
    public final f2.a1_2 sixthInput;
    public final f2.a1_2 seventhInput;
    public final f2.a1_2 eighthInput;
    public final f2.a1_2 ninthInput;

    public LaunchSaveAction(cb.c_2 coroutineScope, AppContainer appContainer, ma.a_2 function0, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, f2.a1_2 mutableState4, f2.a1_2 mutableState5, f2.a1_2 mutableState6, f2.a1_2 mutableState7, f2.a1_2 mutableState8, f2.a1_2 mutableState9, f2.a1_2 mutableState10) {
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
        // The tenth state sits in subject and is passed last. The nine inputs keep their
        // constructor order all the way into the coroutine.
        this.subject = mutableState10;
    }

    public LaunchSaveAction(cb.c_2 coroutineScope, MedicationEntity medicationEntity, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, f2.a1_2 mutableState4, f2.a1_2 mutableState5, f2.a1_2 mutableState6, f2.a1_2 mutableState7, f2.a1_2 mutableState8, f2.a1_2 mutableState9, ma.a_2 function0, AppContainer appContainer) {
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

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                xa.b0_2.x(this.scope, null, null, new SaveMedicationCoroutine(this.container, this.onSaved, this.firstInput, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.ninthInput, (f2.a1_2) this.subject, null), 3);
                break;
            default:
                // Here the entity comes second and onSaved third, unlike variant 0, where onSaved
                // directly follows the container.
                xa.b0_2.x(this.scope, null, null, new SaveMedicationCoroutine(this.container, (MedicationEntity) this.subject, this.onSaved, this.firstInput, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.ninthInput, null), 3);
                break;
        }
        return y9.p_2.a;
    }
}
