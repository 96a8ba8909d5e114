// Stand-in under R8's short name for Material 3's LocalTypography (androidx.compose.material3.TypographyKt); hands on to it.
package c2;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class v3_2 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();

    private v3_2() {
    }
}
