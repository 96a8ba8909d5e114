// Stand-in under an invented name for Compose's ColumnScopeInstance (androidx.compose.foundation.layout); hands on to it.
package app.layout;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class ColumnScopeImpl {
    public static final ColumnScope instance = ColumnScopeInstance.INSTANCE;

    private ColumnScopeImpl() {
    }
}
