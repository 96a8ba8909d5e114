/*
 * Callback for stepping a start time. Depending on variant, it moves settings.startMinute or
 * settings.startHour by one with wrap-around, or resets them, and hands onChange the resulting
 * copy of settings.
 */
package app.ui.content;

import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TimeStepAction implements Callback {
    public final int variant;
    public final Function1 onChange;
    public final ThreeQuestionScheduleState settings;

    @Override
    public final Object invoke() {
        switch (variant) {
            default: {
                // Default branch, for variant 4 or any unlisted value: the minute goes up by one
                // modulo 60, so 59 becomes 0. It is passed as the third copy argument with mask
                // 19, and the hour does not carry.
                final ThreeQuestionScheduleState threeQuestionScheduleState = ThreeQuestionScheduleState.copy(settings, 0, 0, (settings.startMinute + 1) % 60, false, null, 19);
                final Function1 function1 = onChange;
                function1.invoke(threeQuestionScheduleState);
                break;
            }
            case 3: {
                // Adding 59 instead of subtracting 1 keeps the result non-negative, because Java's
                // % keeps the sign of the left side: 0 gives 59, where 0 - 1 would give -1.
                final ThreeQuestionScheduleState threeQuestionScheduleState = ThreeQuestionScheduleState.copy(settings, 0, 0, (settings.startMinute + 59) % 60, false, null, 19);
                final Function1 function2 = onChange;
                function2.invoke(threeQuestionScheduleState);
                break;
            }
            case 2: {
                // The hour goes up by one modulo 24, passed as the second argument with mask 21,
                // so 23 becomes 0.
                final ThreeQuestionScheduleState threeQuestionScheduleState = ThreeQuestionScheduleState.copy(settings, 0, (settings.startHour + 1) % 24, 0, false, null, 21);
                final Function1 function3 = onChange;
                function3.invoke(threeQuestionScheduleState);
                break;
            }
            case 1: {
                // The hour goes down by one by adding 23, so 0 becomes 23.
                final ThreeQuestionScheduleState threeQuestionScheduleState = ThreeQuestionScheduleState.copy(settings, 0, (settings.startHour + 23) % 24, 0, false, null, 21);
                final Function1 function4 = onChange;
                function4.invoke(threeQuestionScheduleState);
                break;
            }
            case 0: {
                // Variant 0 passes zeros and false with mask 23.
                final ThreeQuestionScheduleState threeQuestionScheduleState = ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, null, 23);
                final Function1 function5 = onChange;
                function5.invoke(threeQuestionScheduleState);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public TimeStepAction(Function1 onChange, ThreeQuestionScheduleState settings, int n) {
        this.variant = n;
        this.onChange = onChange;
        this.settings = settings;
    }
}
