// Stand-in under R8's short name for Compose's composable lambda instance (androidx.compose.runtime.internal.ComposableLambdaImpl) as Java holders make it, (key, block, tracked): a content of no or one receiver; hands on to it.
package n2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

public final class a_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, FunctionBase<Object> {
    private final ComposableLambda lambda;
    /** A content of one receiver (3: receiver, composer, flags) or of none (2), as Kotlin's casts to a function type check it. */
    private final int arity;

    public a_2(int key, Object block, boolean tracked) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
        this.arity = block instanceof Function3 ? 3 : 2;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return lambda.invoke((Composer) composer, ((Number) changed).intValue());
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        return lambda.invoke(receiver, (Composer) composer, ((Number) changed).intValue());
    }
}
