/*
 * Callback that turns a stored epoch-millisecond time into an hour and a minute and hands onChange
 * a copy of settings carrying them.
 */
package app.ui.content;

import java.util.Calendar;

import functions.Callback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CurrentTimeAction implements Callback {
    public final Function1 onChange;
    public final ThreeQuestionScheduleState settings;
    public final long timeMillis;

    @Override
    public final Object invoke() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Calendar fields 11 and 12 are HOUR_OF_DAY (0 to 23) and MINUTE in the default time zone,
        // so 14:05 local time yields 14 and 5.
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        ThreeQuestionScheduleState copy = ThreeQuestionScheduleState.copy(settings, 0, hour, minute, true, null, 17);
        onChange.invoke(copy);
        return Unit.INSTANCE;
    }

    public CurrentTimeAction(Function1 onChange, ThreeQuestionScheduleState settings, long timeMillis) {
        this.onChange = onChange;
        this.settings = settings;
        this.timeMillis = timeMillis;
    }
}
