/*
 * Draws an integer as text through q3_2.b, using the titleMedium style from the Typography local
 * v3_2.a, the color ColorPalette.onPrimary, and a modifier from a_2.f applied to r2.l_2.g with 12
 * and 4.
 */
package app.ui.content;

import app.theme.ColorPalette;

import c2.q3_2;
import androidx.compose.material3.Typography;
import c2.v3_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class NumberLabel implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $count;

    public NumberLabel(int i) {
        this.$count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When changed & 3 equals 2 and the composer may skip, the group is skipped and the number
        // is not redrawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        // String.valueOf gives plain decimal digits, so 7 shows as "7" and -3 as "-3", with no
        // grouping or padding.
        String strValueOf = String.valueOf(this.$count);
        ProvidableCompositionLocal compositionLocal = v3_2.a;
        androidx.compose.ui.text.TextStyle textStyle = ((Typography) ((Composer) composer).consume(compositionLocal)).getTitleMedium();
        long j = ColorPalette.onPrimary;
        androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 12, 4);
        q3_2.b(strValueOf, paddedModifier, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 432, 0, 65528);
        return kotlin.Unit.INSTANCE;
    }
}
