// Stand-in under an invented name for Compose's columnMeasurePolicy (androidx.compose.foundation.layout.ColumnKt); its callers hand it a column's arrangement and horizontal alignment; hands on to it.
package app.report;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowLayout {
    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    private RowLayout() {
    }
}
