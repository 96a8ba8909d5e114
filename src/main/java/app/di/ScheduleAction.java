/*
 * Stores the arguments for one of four composable screens and draws that screen when Compose
 * invokes it with a Composer. Each constructor fixes the index and packs its values into the
 * shared fields first, second, callback and action, whose types differ per index. invoke casts
 * them back in the matching order and returns Unit.
 */
package app.di;

import app.ui.MedicationScreens;
import app.ui.ScheduleComposables;
import app.ui.ScheduleItems;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

public final class ScheduleAction implements Function2 {
    public final int index;
    public final Object first;
    public final Object second;
    public final Function0 callback;
    public final Function action;

    /**
     * Index 0: second holds the AppContainer and first the String, the reverse of the string-only
     * layouts.
     */
    public ScheduleAction(AppContainer appContainer, String str, Function0 callback, Function0 callback2, int flags) {
        this.index = 0;
        this.second = appContainer;
        this.first = str;
        this.callback = callback;
        this.action = callback2;
    }

    /**
     * Index 2: first and second are both Strings, and action holds a Function0.
     */
    public ScheduleAction(String str, String str2, Function0 callback, Function0 callback2, int flags) {
        this.index = 2;
        this.first = str;
        this.second = str2;
        this.callback = callback;
        this.action = callback2;
    }

    /**
     * Index 1: action holds a Function1 here rather than a Function0.
     */
    public ScheduleAction(String str, String str2, Function1 function1, Function0 callback, int flags) {
        this.index = 1;
        this.first = str;
        this.second = str2;
        this.action = function1;
        this.callback = callback;
    }

    /**
     * Index 3: first holds the Function1 and action holds the second Function0.
     */
    public ScheduleAction(AppContainer appContainer, Function0 callback, Function0 callback2, Function1 function1, int flags) {
        this.index = 3;
        this.second = appContainer;
        this.callback = callback;
        this.action = callback2;
        this.first = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts below must mirror the constructor that set this index; a field read with the
        // wrong type throws ClassCastException.
        switch (this.index) {
            case 0:
                // Index 0 passes the container, the string, callback, then action to
                // GroupingUtils.showGroup.
                GroupingUtils.showGroup((AppContainer) this.second, (String) this.first, this.callback, (Function0) this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                break;
            case 1:
                ScheduleItems.show((String) this.first, (String) this.second, (Function1) this.action, this.callback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(3073));
                break;
            case 2:
                ScheduleComposables.ValueStepper((String) this.first, (String) this.second, this.callback, (Function0) this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                // The default branch is index 3, where first is the Function1 and second the
                // AppContainer, passed to showMedicationList after both Function0 callbacks.
                MedicationScreens.INSTANCE.showMedicationList((AppContainer) this.second, this.callback, (Function0) this.action, (Function1) this.first, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                break;
        }
        return Unit.INSTANCE;
    }
}
