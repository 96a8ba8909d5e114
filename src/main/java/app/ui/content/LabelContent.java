/*
 * Renders a single text label through q3_2.b in one of three styles picked by classId. Each style
 * reads Typography from the local v3_2.a and colors the text ColorPalette.onPrimary when selected.
 * Case 0 uses labelSmall with dimmed as the unselected color. Case 1 uses titleMedium with neutral
 * and, when selected, replaces the text with a formatted resource string. Every other id uses
 * titleSmall with neutral. The cases also differ in the two numbers given to a_2.f with r2.l_2.g:
 * 8 and 2, 14 and 8, or 12 and 8.
 */
package app.ui.content;

import app.ui.StringResources;
import app.theme.ColorPalette;

import c2.q3_2;
import androidx.compose.material3.Typography;
import c2.v3_2;

import com.jalrolio.midosisoffline.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LabelContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int classId;
    /**
     * Drives the color choice in every case and, in case 1, whether the text is wrapped in the
     * formatted string.
     */
    public final boolean $selected;
    public final String $text;

    public LabelContent(String str, int i, boolean z) {
        this.classId = i;
        this.$selected = z;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // When changed & 3 is 2 and the composer can skip, no typography is read and
                // nothing is drawn; otherwise the label is emitted.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                ProvidableCompositionLocal typographyLocal = v3_2.a;
                androidx.compose.ui.text.TextStyle textStyle = ((Typography) ((Composer) composer).consume(typographyLocal)).getLabelSmall();
                long j = this.$selected ? ColorPalette.onPrimary : ColorPalette.dimmed;
                float horizontal = 8;
                float vertical = 2;
                androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, horizontal, vertical);
                androidx.compose.ui.text.style.TextAlign textAlign = null;
                q3_2.b(this.$text, paddedModifier, j, 0L, null, 0L, textAlign, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65016);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl3 = (Composer) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                Composer composerImpl4 = (Composer) composer2;
                // The conditional format call is itself a composable call, so it sits in its own
                // replace group; without it, flipping $selected would change the group structure
                // between recompositions.
                composerImpl4.startReplaceGroup(-353798274);
                String label = this.$text;
                if (this.$selected) {
                    // The format arguments hold the raw text, so a selected label shows it inside
                    // schedule_preview_taken_now_chip, while an unselected one shows the text
                    // unchanged.
                    label = StringResources.format(R.string.schedule_preview_taken_now_chip, new Object[]{this.$text}, composerImpl4);
                }
                composerImpl4.endReplaceGroup();
                androidx.compose.ui.text.TextStyle textStyle2 = ((Typography) composerImpl4.consume(v3_2.a)).getTitleMedium();
                long j2 = this.$selected ? ColorPalette.onPrimary : ColorPalette.neutral;
                androidx.compose.ui.Modifier paddedModifier2 = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 14, 8);
                q3_2.b(label, paddedModifier2, j2, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle2, composerImpl4, 48, 0, 65528);
                return kotlin.Unit.INSTANCE;
            // Any classId other than 0 or 1 lands here.
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl5 = (Composer) composer3;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                ProvidableCompositionLocal typographyLocal3 = v3_2.a;
                androidx.compose.ui.text.TextStyle textStyle3 = ((Typography) ((Composer) composer3).consume(typographyLocal3)).getTitleSmall();
                long j3 = this.$selected ? ColorPalette.onPrimary : ColorPalette.neutral;
                androidx.compose.ui.Modifier paddedModifier3 = androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 12, 8);
                q3_2.b(this.$text, paddedModifier3, j3, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle3, composer3, 48, 0, 65528);
                return kotlin.Unit.INSTANCE;
        }
    }
}
