/*
 * Function2 that repeats one SchedulePieces.showSignatureBox call with the stored text, hint,
 * modifier and two float sizes when invoke receives a Composer, ignoring the second invoke
 * argument.
 */
package app.ui.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.SchedulePieces;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final String hint;
    public final Modifier style;
    public final float width;
    public final float height;
    /**
     * ORed with 1 and adjusted by RecomposeScopeImplKt.updateChangedFlags on each invoke; extra
     * passes unchanged.
     */
    public final int flags;
    public final int extra;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        SchedulePieces.showSignatureBox(this.text, this.hint, this.style, this.width, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
        return Unit.INSTANCE;
    }

    /**
     * width and height are both float, so their order must match showSignatureBox.
     */
    public TextFieldLambda(String text, String hint, Modifier style, float width, float height, int flags, int extra) {
        this.text = text;
        this.hint = hint;
        this.style = style;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.extra = extra;
    }

}
