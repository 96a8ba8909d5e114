/*
 * Restart body that calls ScheduleComposables.MedicineCard again with the three captured strings,
 * the two booleans, and the toggle and remove callbacks in constructor order, plus fixed flags of
 * 1 passed through updateChangedFlags.
 */
package app.ui.content;

import app.ui.ScheduleComposables;

import androidx.compose.runtime.Composer;

public final class TwoLineItem implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $primaryRes;
    public final String $secondaryRes;
    public final String $primaryText;
    public final boolean $showDivider;
    public final boolean $showTopDivider;
    public final kotlin.jvm.functions.Function0 $onToggle;
    public final kotlin.jvm.functions.Function0 $onRemove;

    /**
     * str, str2 and str3 become $primaryRes, $secondaryRes and $primaryText in that order, and z
     * and z2 become $showDivider and $showTopDivider.
     */
    public TwoLineItem(String str, String str2, String str3, boolean z, boolean z2, kotlin.jvm.functions.Function0 onToggle, kotlin.jvm.functions.Function0 onRemove, int i) {
        this.$primaryRes = str;
        this.$secondaryRes = str2;
        this.$primaryText = str3;
        this.$showDivider = z;
        this.$showTopDivider = z2;
        this.$onToggle = onToggle;
        this.$onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        String str = this.$primaryRes;
        String str2 = this.$secondaryRes;
        String str3 = this.$primaryText;
        // Only the string fields are copied to locals first; the booleans and callbacks are read
        // straight from their fields, with the same result.
        ScheduleComposables.MedicineCard(str, str2, str3, this.$showDivider, this.$showTopDivider, this.$onToggle, this.$onRemove, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
