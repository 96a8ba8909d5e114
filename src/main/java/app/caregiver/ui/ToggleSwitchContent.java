package app.caregiver.ui;

/**
 * Content callback that passes enabled, onChecked and onUnchecked, in that order, to PaddedSurface
 * with T(1) last.
 */
public final class ToggleSwitchContent implements ma.e_2 {
    public final boolean enabled;
    public final ma.a_2 onChecked;
    public final ma.a_2 onUnchecked;

    public ToggleSwitchContent(boolean z, ma.a_2 callback, ma.a_2 callback2, int i) {
        this.enabled = z;
        this.onChecked = callback;
        this.onUnchecked = callback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        int changed = f2.d_2.T(1);
        DataToolsScreens.PaddedSurface(enabled, onChecked, onUnchecked, composer, changed);
        return y9.p_2.a;
    }
}
