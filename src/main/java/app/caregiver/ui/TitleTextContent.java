/*
 * Composable lambda that passes text, color, bold weight and the labelMedium style of the
 * Material3 Typography read from the composition to c2.q3_2.b.
 */
package app.caregiver.ui;

public final class TitleTextContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long color;
    public final String text;

    public TitleTextContent(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer composerImpl;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // group is skipped and the style lookup and text call do not run.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            androidx.compose.ui.text.TextStyle textStyle = ((androidx.compose.material3.Typography) composer.consume(c2.v3_2.a)).getLabelMedium();
            c2.q3_2.b(this.text, androidx.compose.foundation.layout.a_2.f(r2.l_2.g, 10, 4), this.color, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 196656, 0, 65496);
        }
        return kotlin.Unit.INSTANCE;
    }
}
