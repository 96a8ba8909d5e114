/*
 * Callback for choosing one preset. Every branch first sets dialogState to false through
 * ScheduleComposables.setStateValue. It then hands onChange a copy of settings whose fifth copy
 * argument is the preset, with mask 15; this is the same slot HourStepAction fills with its count.
 * The dialog state is therefore already false when onChange runs.
 */
package app.ui.content;

import androidx.compose.runtime.MutableState;
import app.ui.ScheduleComposables;
import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ProgressStepAction implements Callback {
    public final int variant;
    /**
     * Receives the new state object; invoke returns Unit whatever onChange returns.
     */
    public final Function1 onChange;
    public final ThreeQuestionScheduleState settings;
    public final MutableState dialogState;

    @Override
    public final Object invoke() {
        // Each variant maps to one preset: 0 gives null, 1 gives 7, 2 gives 5, 3 gives 3, and 4 or
        // any other value gives 2.
        switch (variant) {
            default: {
                // Every branch runs the same two steps in the same order; only the preset differs.
                ScheduleComposables.setStateValue(dialogState, false);
                final ThreeQuestionScheduleState threeQuestionScheduleState2 = ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, 2, 15);
                final Function1 function1 = onChange;
                function1.invoke(threeQuestionScheduleState2);
                break;
            }
            case 3: {
                ScheduleComposables.setStateValue(dialogState, false);
                final ThreeQuestionScheduleState threeQuestionScheduleState4 = ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, 3, 15);
                final Function1 function2 = onChange;
                function2.invoke(threeQuestionScheduleState4);
                break;
            }
            case 2: {
                ScheduleComposables.setStateValue(dialogState, false);
                final ThreeQuestionScheduleState threeQuestionScheduleState6 = ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, 5, 15);
                final Function1 function3 = onChange;
                function3.invoke(threeQuestionScheduleState6);
                break;
            }
            case 1: {
                ScheduleComposables.setStateValue(dialogState, false);
                final ThreeQuestionScheduleState threeQuestionScheduleState8 = ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, 7, 15);
                final Function1 function4 = onChange;
                function4.invoke(threeQuestionScheduleState8);
                break;
            }
            case 0: {
                ScheduleComposables.setStateValue(dialogState, false);
                final ThreeQuestionScheduleState threeQuestionScheduleState10 = ThreeQuestionScheduleState.copy(settings, 0, 0, 0, false, null, 15);
                final Function1 function5 = onChange;
                function5.invoke(threeQuestionScheduleState10);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * n becomes variant and selects the preset, so n = 2 yields 5.
     */
    public ProgressStepAction(Function1 onChange, ThreeQuestionScheduleState settings, MutableState dialogState, int n) {
        this.variant = n;
        this.onChange = onChange;
        this.settings = settings;
        this.dialogState = dialogState;
    }
}
