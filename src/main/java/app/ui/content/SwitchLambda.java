/*
 * Function2 that repeats one SchedulePieces.showIconActionChip call with its stored arguments
 * whenever invoke receives a Composer; the second invoke argument is ignored.
 */
package app.ui.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.SchedulePieces;
import functions.ComposableLambda3;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import style.ComponentStyle;

public final class SwitchLambda implements Function2 {
    public final Modifier modifier;
    public final long startValue;
    public final long endValue;
    public final float weight;
    public final ComponentStyle style;
    public final ComposableLambda3 onChange;
    /**
     * invoke passes these with 1 ORed in and run through RecomposeScopeImplKt.updateChangedFlags;
     * extra goes through unchanged.
     */
    public final int flags;
    public final int extra;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        SchedulePieces.showIconActionChip(this.modifier, this.startValue, this.endValue, this.weight, this.style, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }

    /**
     * startValue and endValue are both long and sit side by side, so swapping them at a call site
     * compiles unnoticed.
     */
    public SwitchLambda(Modifier modifier, long startValue, long endValue, float weight, ComponentStyle style, ComposableLambda3 onChange, int flags, int extra) {
        this.modifier = modifier;
        this.startValue = startValue;
        this.endValue = endValue;
        this.weight = weight;
        this.style = style;
        this.onChange = onChange;
        this.flags = flags;
        this.extra = extra;
    }

}
