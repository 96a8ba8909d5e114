// Stand-in under an invented name for Compose's RowScopeInstance (androidx.compose.foundation.layout); hands on to it.
package app.layout;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class RowScopeImpl {
    public static final RowScope instance = RowScopeInstance.INSTANCE;

    private RowScopeImpl() {
    }
}
