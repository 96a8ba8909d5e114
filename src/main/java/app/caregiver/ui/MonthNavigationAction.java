/*
 * Moves a year and month pair, held in two MutableIntStates, one month back (direction 0) or
 * forward (any other direction). It uses Calendar so the year rolls over at either end.
 */
package app.caregiver.ui;

import java.util.Calendar;


public final class MonthNavigationAction implements kotlin.jvm.functions.Function0<Object> {

    public final int direction;
    public final androidx.compose.runtime.MutableIntState yearState;
    public final androidx.compose.runtime.MutableIntState monthState;

    public MonthNavigationAction(androidx.compose.runtime.MutableIntState yearState, androidx.compose.runtime.MutableIntState monthState, int direction) {
        this.direction = direction;
        this.yearState = yearState;
        this.monthState = monthState;
    }

    @Override
    public final Object invoke() {
        switch (this.direction) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                // Months are Calendar's zero-based values. Day 1 is fixed so the result is the
                // first of the new month whatever today's date is.
                calendar.set(this.yearState.getIntValue(), this.monthState.getIntValue(), 1);
                // Example: year Y, month 0 goes back to year Y-1, month 11. Going forward from
                // month 11 gives year Y+1, month 0.
                calendar.add(Calendar.MONTH, -1);
                // get(1) reads Calendar.YEAR. The year is written before the month.
                this.yearState.setIntValue(calendar.get(1));
                this.monthState.setIntValue(calendar.get(Calendar.MONTH));
                break;

            default:
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(this.yearState.getIntValue(), this.monthState.getIntValue(), 1);
                calendar2.add(Calendar.MONTH, 1);
                this.yearState.setIntValue(calendar2.get(1));
                this.monthState.setIntValue(calendar2.get(Calendar.MONTH));
                break;

        }

        return kotlin.Unit.INSTANCE;
    }
}
