// Stand-in under an invented name for Compose's rememberComposableLambda (androidx.compose.runtime.internal.ComposableLambdaKt), tracked; hands on to it.
package app.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdaFactory {
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    private ComposableLambdaFactory() {
    }
}
