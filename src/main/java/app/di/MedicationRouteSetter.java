/*
 * Navigates to one medication's detail route when called with its Long id, and returns Unit. The
 * index fixed at construction picks which option object goes with the call.
 */
package app.di;

import androidx.room.d1_2;

import navigation.NavigationController;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MedicationRouteSetter implements Function1 {
    public final int index;
    public final NavigationController navigationController;

    public MedicationRouteSetter(NavigationController navigationController, int index) {
        this.index = index;
        this.navigationController = navigationController;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Long medicationId = (Long) obj;
        // Both branches build the same route, so id 42 gives "medication/42"; index 0 and every
        // other index differ only in the options passed.
        switch (this.index) {
            case 0:
                this.navigationController.navigate("medication/" + medicationId, new d1_2(15));
                break;
            default:
                this.navigationController.navigate("medication/" + medicationId, new d1_2(24));
                break;
        }
        return Unit.INSTANCE;
    }
}
