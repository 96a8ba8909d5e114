/*
 * One composable lambda, created at class load, with UnauthorizedScreen.INSTANCE as its body,
 * shared by all callers.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultsHolder {
    public static final ComposableLambda DEFAULT_RESOLVER = ComposableLambdaKt.composableLambdaInstance(-1365003097, false, UnauthorizedScreen.INSTANCE);
}
