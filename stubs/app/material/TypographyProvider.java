// Stand-in under an invented name for Material 3's LocalTypography (androidx.compose.material3.TypographyKt); hands on to it.
package app.material;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class TypographyProvider {
    public static final ProvidableCompositionLocal<Typography> local = TypographyKt.getLocalTypography();

    private TypographyProvider() {
    }
}
