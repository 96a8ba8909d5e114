/*
 * Holds a boolean and two callbacks and, on invoke, renders DataToolsScreens.PaddedSurface with
 * them and the given Composer. The Integer argument is unboxed and ignored, and the flags always
 * come from f2.RestartFlags.update(1).
 */
package app.caregiver.ui;

public final class ToggleSwitchContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onChecked;
    public final kotlin.jvm.functions.Function0 onUnchecked;

    /**
     * The trailing int is not stored.
     */
    public ToggleSwitchContent(boolean z, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, int i) {
        this.enabled = z;
        this.onChecked = callback;
        this.onUnchecked = callback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int changed = f2.RestartFlags.update(1);
        DataToolsScreens.PaddedSurface(enabled, onChecked, onUnchecked, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
