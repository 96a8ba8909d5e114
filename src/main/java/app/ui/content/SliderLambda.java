/*
 * Function2 whose invoke takes a Composer, ignores its second argument and calls
 * SchedulePieces.registerNfcDetect with the stored fields in declaration order.
 */
package app.ui.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.SchedulePieces;
import functions.Callback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.material3.ButtonColors;
import androidx.compose.ui.Modifier;

/**
 * Captures the arguments of SchedulePieces.registerNfcDetect so the call can be repeated with
 * the same values.
 */
public final class SliderLambda implements Function2 {
    public final String title;
    public final ButtonColors state;
    public final Callback onChange;
    public final Modifier style;
    public final long startValue;
    public final long endValue;
    /**
     * Stored call flags; invoke ORs in 1 and adjusts them with
     * RecomposeScopeImplKt.updateChangedFlags, while extra is passed unchanged.
     */
    public final int flags;
    public final int extra;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        SchedulePieces.registerNfcDetect(this.title, this.state, this.onChange, this.style, this.startValue, this.endValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }

    /**
     * The order title, state, onChange, style, startValue, endValue matches the argument order of
     * registerNfcDetect. startValue and endValue are both long, so swapping them still compiles.
     */
    public SliderLambda(String title, ButtonColors state, Callback onChange, Modifier style, long startValue, long endValue, int flags, int extra) {
        this.title = title;
        this.state = state;
        this.onChange = onChange;
        this.style = style;
        this.startValue = startValue;
        this.endValue = endValue;
        this.flags = flags;
        this.extra = extra;
    }

}
