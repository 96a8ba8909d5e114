package app.caregiver.ui;

import app.ui.HomeScreenKt;

/**
 * Holds every argument of one InfoCard call, so it can run again with only the f2.m_2 argument
 * new.
 */
public final class ConfirmInvoker implements ma.e_2 {

    public final String tag;

    public final e3.f_2 colors;

    public final int changed;

    public final boolean enabled;

    public final ma.a_2 onDone;

    public final String title;

    public final String message;

    public ConfirmInvoker(String tag, String title, String message, boolean enabled, e3.f_2 colors, ma.a_2 onDone, int changed) {
        this.tag = tag;
        this.title = title;
        this.message = message;
        this.enabled = enabled;
        this.colors = colors;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lowest bit of changed is always set before the flags are passed on.
        int updateChangedFlags = f2.d_2.T(this.changed | 1);
        HomeScreenKt.InfoCard(this.tag, this.title, this.message, this.enabled, this.colors, this.onDone, (f2.m_2) obj, updateChangedFlags);
        return y9.p_2.a;
    }
}
