// Stand-in under an invented name for Compose's StateFlow.collectAsState (androidx.compose.runtime.SnapshotStateKt), as compiled-form callers call it; hands on to it.
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

public final class ComposeStateUtils {
    public static <T> State<T> collect(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    private ComposeStateUtils() {
    }
}
