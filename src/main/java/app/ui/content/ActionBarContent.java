/*
 * Re-runs one of two composables with the same pair of callbacks: classId 0 draws
 * SheetUtils.ActionButtons, and any other value draws ManualGuide.INSTANCE. Each receives both
 * stored callbacks in order and the composer passed to invoke.
 */
package app.ui.content;

import app.caregiver.ui.ManualGuide;
import app.ui.SheetUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBarContent implements Function2 {
    /**
     * Selects the branch in invoke; only 0 is special, and every other value takes the ManualGuide
     * path.
     */
    public final int classId;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;

    public ActionBarContent(Function0 onPrimary, Function0 onSecondary, int i, int i2) {
        this.classId = i2;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The cast and getClass call make a null or non-Integer second argument fail at
                // once; its value is otherwise ignored, and the fixed flags, 49 here and 1 below,
                // go through updateChangedFlags instead.
                SheetUtils.ActionButtons(this.$onPrimary, this.$onSecondary, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ManualGuide.INSTANCE.invoke(this.$onPrimary, this.$onSecondary, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
