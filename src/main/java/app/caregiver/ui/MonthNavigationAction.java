package app.caregiver.ui;

import java.util.Calendar;

import app.callbacks.Callback;

/**
 * direction 0 moves back one month. Any other value moves forward one month.
 */
public final class MonthNavigationAction implements Callback {

    public final int direction;
    public final f2.e1_2 yearState;
    public final f2.e1_2 monthState;

    public MonthNavigationAction(f2.e1_2 yearState, f2.e1_2 monthState, int direction) {
        this.direction = direction;
        this.yearState = yearState;
        this.monthState = monthState;
    }

    @Override
    public final Object invoke() {
        switch (this.direction) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                // monthState holds a zero-based Calendar month. The day is pinned to 1 so the step
                // never depends on the current day of the month.
                calendar.set(this.yearState.g(), this.monthState.g(), 1);
                calendar.add(Calendar.MONTH, -1);
                // Field 1 is Calendar.YEAR. It is read after add so a rollover carries over: month
                // 0 of 2024 minus one gives month 11 of 2023.
                this.yearState.h(calendar.get(1));
                this.monthState.h(calendar.get(Calendar.MONTH));
                break;

            default:
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(this.yearState.g(), this.monthState.g(), 1);
                calendar2.add(Calendar.MONTH, 1);
                this.yearState.h(calendar2.get(1));
                this.monthState.h(calendar2.get(Calendar.MONTH));
                break;

        }

        return y9.p_2.a;
    }
}
