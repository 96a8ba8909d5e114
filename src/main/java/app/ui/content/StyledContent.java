/*
 * Restart body that calls ScheduleComposables.TimeOfDayChip again with the captured int, flag,
 * modifier and decrement callback. It passes fixed changed flags of 1 through updateChangedFlags,
 * together with the stored $$default mask.
 */
package app.ui.content;

import app.ui.ScheduleComposables;

import androidx.compose.runtime.Composer;

public final class StyledContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $label;
    public final boolean $showDecrement;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onDecrement;
    /**
     * Forwarded unchanged as the last argument of TimeOfDayChip; unlike the changed flags, it is
     * never recomputed.
     */
    public final int $$default;

    public StyledContent(int label, boolean z, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onDecrement, int i2, int defaultMask) {
        this.$label = label;
        this.$showDecrement = z;
        this.$modifier = modifier;
        this.$onDecrement = onDecrement;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed value starts from the constant 1 rather than a stored value, so every
        // restart passes the same flags.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int i = this.$label;
        boolean z = this.$showDecrement;
        androidx.compose.ui.Modifier modifier = this.$modifier;
        kotlin.jvm.functions.Function0 onDecrement = this.$onDecrement;
        int defaultMask = this.$$default;
        ScheduleComposables.TimeOfDayChip(i, z, modifier, onDecrement, composer, iUpdateChangedFlags, defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
