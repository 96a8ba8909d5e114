/*
 * Stores the fifteen arguments of one SchedulePieces.showThreeValueStepper call and repeats that
 * call whenever invoke is given a Composer. The second invoke argument is ignored, and there is a
 * single target with no variant.
 */
package app.ui.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.SchedulePieces;
import androidx.compose.ui.text.font.FontFamily;
import functions.Callback;
import functions.ComposableLambda3;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import style.ComponentStyle;

public final class ScreenContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Callback onClick;
    public final String icon;
    public final ComposableLambda3 trailing;
    public final Function2 content;
    public final Function2 footer;
    public final long duration;
    public final boolean enabled;
    public final Object tag;
    public final ComponentStyle style;
    public final FontFamily.Resolver colors;
    /**
     * ORed with 1 and run through RecomposeScopeImplKt.updateChangedFlags before being passed on;
     * extra is forwarded as is.
     */
    public final int flags;
    public final int extra;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        // Arguments go in field order, with the composer before the adjusted flags, so a new field
        // must be placed to match the parameter order of showThreeValueStepper.
        SchedulePieces.showThreeValueStepper(this.modifier, this.title, this.subtitle, this.onClick, this.icon, this.trailing, this.content, this.footer, this.duration, this.enabled, this.tag, this.style, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }
    /**
     * The parameter order mirrors the call in invoke. Neighbours of the same type, such as title
     * and subtitle, can be swapped without a compile error, so callers must follow this order.
     */
    public ScreenContentLambda(Modifier modifier, String title, String subtitle, Callback onClick, String icon, ComposableLambda3 trailing, Function2 content, Function2 footer, long duration, boolean enabled, Object tag, ComponentStyle style, FontFamily.Resolver colors, int flags, int extra) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.icon = icon;
        this.trailing = trailing;
        this.content = content;
        this.footer = footer;
        this.duration = duration;
        this.enabled = enabled;
        this.tag = tag;
        this.style = style;
        this.colors = colors;
        this.flags = flags;
        this.extra = extra;
    }

}
