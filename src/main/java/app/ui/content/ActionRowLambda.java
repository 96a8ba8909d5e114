/*
 * Stores every argument of one chip composable so invoke can repeat that call with a given
 * Composer. The variant field picks between SurfaceCardsKt.showTonalChip and
 * SchedulePieces.showSuggestionChip. The second invoke argument is ignored in favour of the stored
 * flags.
 */
package app.ui.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.SchedulePieces;
import app.ui.SurfaceCardsKt;
import functions.Callback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;

public final class ActionRowLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 calls showTonalChip and any other value calls
     * showSuggestionChip, so 1 takes the default branch.
     */
    public final int variant;
    public final String title;
    public final Callback onClick;
    public final Modifier style;
    public final ImageVector colors;
    public final long startPadding;
    public final long endPadding;
    public final float weight;
    public final boolean enabled;
    /**
     * Changed-flag bits stored from the original call; invoke ORs in 1 and runs them through
     * RecomposeScopeImplKt.updateChangedFlags, while extra is forwarded unchanged.
     */
    public final int flags;
    public final int extra;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        switch (variant) {
            default: {
                SchedulePieces.showSuggestionChip(this.title, this.onClick, this.style, this.colors, this.startPadding, this.endPadding, this.weight, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
            case 0: {
                // Only this branch casts onClick to Function0, so a variant-0 instance needs an
                // onClick that also implements Function0, or the cast throws ClassCastException.
                SurfaceCardsKt.showTonalChip(this.title, (kotlin.jvm.functions.Function0) this.onClick, this.style, this.colors, this.startPadding, this.endPadding, this.weight, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
        }

        return Unit.INSTANCE;
    }

    public ActionRowLambda(String title, Callback onClick, Modifier style, ImageVector colors, long startPadding, long endPadding, float weight, boolean enabled, int flags, int extra, int variant) {
        this.variant = variant;
        this.title = title;
        this.onClick = onClick;
        this.style = style;
        this.colors = colors;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.weight = weight;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }

}
