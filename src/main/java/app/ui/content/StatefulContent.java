/*
 * Restart body that re-invokes ScheduleComposables.DateTimeSelector with the captured state,
 * change callback and long $title, using the stored changed flags with bit 0 set.
 */
package app.ui.content;

import app.ui.ScheduleComposables;

import androidx.compose.runtime.Composer;

public final class StatefulContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ThreeQuestionScheduleState $state;
    public final kotlin.jvm.functions.Function1 $onStateChanged;
    public final long $title;
    public final int $$changed;

    public StatefulContent(ThreeQuestionScheduleState threeQuestionScheduleState, kotlin.jvm.functions.Function1 onStateChanged, long j, int changed) {
        this.$state = threeQuestionScheduleState;
        this.$onStateChanged = onStateChanged;
        this.$title = j;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // updateChangedFlags is applied after the OR, so a stored 0 goes in as 1; the second
        // invoke argument is only checked to be a non-null Integer.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ScheduleComposables.DateTimeSelector(this.$state, this.$onStateChanged, this.$title, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
