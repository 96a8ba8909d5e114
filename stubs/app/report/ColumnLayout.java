// Stand-in under an invented name for Compose's rowMeasurePolicy (androidx.compose.foundation.layout.RowKt); its callers hand it a row's arrangement and vertical alignment; hands on to it.
package app.report;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnLayout {
    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private ColumnLayout() {
    }
}
