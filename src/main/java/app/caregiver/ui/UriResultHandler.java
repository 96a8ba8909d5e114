package app.caregiver.ui;

import android.net.Uri;

import app.di.AppContainer;

/**
 * Reacts to a URI result by launching a UriCheckCoroutine. A null URI launches nothing and leaves
 * every state unchanged.
 */
public final class UriResultHandler implements ma.c_2 {
    // Passed on to UriCheckCoroutine as its mode
    public final int variant;

    public final f2.a1_2 primaryState;

    public final cb.c_2 scope;

    public final String primaryText;

    public final String secondaryText;

    public final AppContainer container;

    public final f2.a1_2 secondaryState;

    public final f2.a1_2 tertiaryState;

    public UriResultHandler(cb.c_2 scope, String primaryText, String secondaryText, AppContainer container, f2.a1_2 primaryState, f2.a1_2 secondaryState, f2.a1_2 tertiaryState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object c(Object obj) {
        Object unit = y9.p_2.a;
        switch (this.variant) {
            // The two cases differ only in the mode passed last, 0 or 1. Any variant other than 0
            // behaves like 1.
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    UriCheckCoroutine uriCheckCoroutine = new UriCheckCoroutine(this.primaryText, this.secondaryText, this.container, uri, this.primaryState, this.secondaryState, this.tertiaryState, null, 0);
                    xa.b0_2.x(this.scope, null, null, uriCheckCoroutine, 3);
                }
                return unit;
            default:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    UriCheckCoroutine uriCheckCoroutine2 = new UriCheckCoroutine(this.primaryText, this.secondaryText, this.container, uri2, this.primaryState, this.secondaryState, this.tertiaryState, null, 1);
                    xa.b0_2.x(this.scope, null, null, uriCheckCoroutine2, 3);
                }
                return unit;
        }
    }
}
