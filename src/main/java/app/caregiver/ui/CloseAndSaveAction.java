package app.caregiver.ui;

import app.di.AppContainer;

public final class CloseAndSaveAction implements ma.a_2 {
    public final cb.c_2 scope;
    public final f2.a1_2 saving;
    public final AppContainer repository;
    public final f2.a1_2 firstState;
    public final f2.a1_2 secondState;
    public final f2.a1_2 thirdState;
    public final String label;
    public final f2.a1_2 fourthState;
    public final f2.a1_2 fifthState;
    public final f2.a1_2 sixthState;
    public final String text;

    /**
     * The constructor order differs from the fields. mutableState is saving, mutableState2 to
     * mutableState7 map to firstState to sixthState, str is label, str2 is text, and the container
     * comes last.
     */
    public CloseAndSaveAction(cb.c_2 coroutineScope, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, f2.a1_2 mutableState4, f2.a1_2 mutableState5, f2.a1_2 mutableState6, f2.a1_2 mutableState7, String str, String str2, AppContainer appContainer) {
        this.scope = coroutineScope;
        this.saving = mutableState;
        this.repository = appContainer;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
        this.label = str;
        this.fourthState = mutableState5;
        this.fifthState = mutableState6;
        this.sixthState = mutableState7;
        this.text = str2;
    }

    @Override
    public final Object invoke() {
        // saving is set to false first, on the calling thread, before CaregiverActionCoroutine is
        // built and handed to xa.b0_2.x.
        saving.setValue(Boolean.FALSE);
        CaregiverActionCoroutine action = new CaregiverActionCoroutine(repository, firstState, secondState, thirdState, label, fourthState, fifthState, sixthState, text, null);
        xa.b0_2.x(scope, null, null, action, 3);
        return y9.p_2.a;
    }
}
