// Stand-in under an invented name for ComposeUiNode.Companion (androidx.compose.ui.node): the node constructor and setters that compiled-form layouts pass to the composer; hands on to it.
package app.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeNodeCompanion {
    public static final Function0<Object> factory = q3.j.b;
    public static final Function0<Object> nodeFactory = q3.j.b;
    public static final Function2<Object, Object, Unit> setModifier = q3.j.d;
    public static final Function2<Object, Object, Unit> setLocalMap = q3.j.e;
    public static final Function2<Object, Object, Unit> setMeasurePolicy = q3.j.f;
    public static final Function2<Object, Object, Unit> setKeyHash = q3.j.g;

    private ComposeNodeCompanion() {
    }
}
