/*
 * On invoke, sets the saving state to false. It then builds a CaregiverActionCoroutine from the
 * container, six further states and two strings, and passes it with the stored scope to xa.b0_2.x.
 * The action returns Unit right after that hand-off.
 */
package app.caregiver.ui;

import app.di.AppContainer;

public final class CloseAndSaveAction implements ma.a_2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState saving;
    public final AppContainer repository;
    public final androidx.compose.runtime.MutableState firstState;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;
    public final String label;
    public final androidx.compose.runtime.MutableState fourthState;
    public final androidx.compose.runtime.MutableState fifthState;
    public final androidx.compose.runtime.MutableState sixthState;
    public final String text;

    /**
     * Parameter order differs from field order. The container comes last but is stored as
     * repository, mutableState becomes saving, and mutableState2 through mutableState7 become
     * firstState through sixthState. str becomes label and str2 becomes text, so swapping
     * arguments silently rewires what the coroutine receives.
     */
    public CloseAndSaveAction(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, String str, String str2, AppContainer appContainer) {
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
        // This write happens synchronously on invoke, before the coroutine is even constructed.
        saving.setValue(Boolean.FALSE);
        // Arguments follow the field order, with label after thirdState and text last before the
        // null.
        CaregiverActionCoroutine action = new CaregiverActionCoroutine(repository, firstState, secondState, thirdState, label, fourthState, fifthState, sixthState, text, null);
        xa.b0_2.x(scope, null, null, action, 3);
        return kotlin.Unit.INSTANCE;
    }
}
