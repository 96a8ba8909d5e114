/*
 * Callback for plus and minus steps on a counter kept in a MutableIntState. It reads the state,
 * moves it by one, clamps it, writes it back, and then hands onChange a copy of settings carrying
 * the new number. Variants 0 and 1 put the number in the first copy argument with mask 30. Variant
 * 2 and the default branch put it, boxed, in the fifth argument with mask 15.
 */
package app.ui.content;

import androidx.compose.runtime.MutableIntState;
import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HourStepAction implements Callback {
    public final int variant;
    public final Function1 onChange;
    public final ThreeQuestionScheduleState settings;
    public final MutableIntState state;

    @Override
    public final Object invoke() {
        switch(variant) {
            default:
            {
                MutableIntState intState = state;
                // Default branch, for variant 3 or any value not listed: the cap is 180, so 180
                // steps to 181 and is set back to 180.
                int value = intState.getIntValue() + 1;
                if (value > 180) {
                    value = 180;
                }
                intState.setIntValue(value);

                Integer count = value;

                final Function1 function1 = onChange;
                function1.invoke(ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, count, 15));
                break;
            }
            case 2:{
                MutableIntState intState = state;
                // Starts at the floor of 1 and takes the decreased value only when it stays at
                // least 1: 1 steps to 0, so 1 is kept.
                int value = 1;
                int decreased = intState.getIntValue() - 1;
                if (decreased >= 1) {
                    value = decreased;
                }
                intState.setIntValue(value);

                Integer count = value;

                final Function1 function1 = onChange;
                function1.invoke(ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, count, 15));
                break;
            }
            case 1:{
                MutableIntState intState = state;
                // The cap is 72: 72 steps to 73 and stays 72.
                int value = intState.getIntValue() + 1;
                if (value > 72) {
                    value = 72;
                }
                intState.setIntValue(value);

                final Function1 function1 = onChange;
                function1.invoke(ThreeQuestionScheduleState.copy(settings, value, 0, 0, false, null, 30));
                break;
            }
            case 0:{
                MutableIntState intState = state;
                // The floor is 2: 2 steps to 1 and is raised back to 2.
                int value = intState.getIntValue() - 1;
                if (value < 2) {
                    value = 2;
                }
                intState.setIntValue(value);

                final ThreeQuestionScheduleState copy;
                copy = ThreeQuestionScheduleState.copy(settings, value, 0, 0, false, null, 30);

                final Function1 function1 = onChange;
                function1.invoke(copy);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public HourStepAction(Function1 function1, ThreeQuestionScheduleState threeQuestionScheduleState, MutableIntState mutableIntState, int n) {
        this.variant = n;
        this.onChange = function1;
        this.settings = threeQuestionScheduleState;
        this.state = mutableIntState;
    }
}
