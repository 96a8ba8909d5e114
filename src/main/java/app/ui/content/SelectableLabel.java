/*
 * Restart body that calls ScheduleComposables.HourChip again with the hour, label, selection,
 * modifier and click callback captured at creation. The stored changed flags are passed with bit 0
 * set, after going through updateChangedFlags.
 */
package app.ui.content;

import app.ui.ScheduleComposables;

import androidx.compose.runtime.Composer;

public final class SelectableLabel implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $hour;
    public final String $label;
    public final boolean $selected;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;

    public SelectableLabel(int hour, String str, boolean z, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$hour = hour;
        this.$label = str;
        this.$selected = z;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the lowest bit before updateChangedFlags runs; for example, stored flags
        // of 6 become 7.
        ScheduleComposables.HourChip(this.$hour, this.$label, this.$selected, this.$modifier, this.$onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
