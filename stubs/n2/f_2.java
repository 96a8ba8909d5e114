// Stand-in under R8's short name for Compose's rememberComposableLambda (androidx.compose.runtime.internal.ComposableLambdaKt), tracked; hands on to it.
package n2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class f_2 {
    public static ComposableLambda b(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    private f_2() {
    }
}
