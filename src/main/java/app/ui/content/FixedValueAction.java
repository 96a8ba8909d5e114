/*
 * Callback that hands onChange a copy of settings with the stored value as the second copy
 * argument, plus 0 and false. It uses the same last argument 17 that CurrentTimeAction uses for
 * its hour and minute.
 */
package app.ui.content;

import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FixedValueAction implements Callback {
    public final int variant;
    public final Function1 onChange;
    public final ThreeQuestionScheduleState settings;
    public final int value;

    @Override
    public final Object invoke() {
        // Both branches build the same copy, so variant 0 and every other variant behave alike.
        switch (variant) {
            default: {
                final ThreeQuestionScheduleState threeQuestionScheduleState4 = ThreeQuestionScheduleState.copy(settings, 0, value, 0, false, null, 17);
                final Function1 function1 = onChange;
                function1.invoke(threeQuestionScheduleState4);
                break;
            }
            case 0: {
                final ThreeQuestionScheduleState threeQuestionScheduleState2 = ThreeQuestionScheduleState.copy(settings, 0, value, 0, false, null, 17);
                final Function1 function2 = onChange;
                function2.invoke(threeQuestionScheduleState2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The value is fixed at construction, so repeated clicks send the same number.
     */
    public FixedValueAction(Function1 onChange, ThreeQuestionScheduleState settings, int value, int n) {
        this.variant = n;
        this.onChange = onChange;
        this.settings = settings;
        this.value = value;
    }
}
