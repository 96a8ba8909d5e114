/*
 * Turns a Uri result into a launched UriCheckCoroutine in the given scope. A null Uri is ignored,
 * so cancelling the pick starts nothing. The two branches differ only in the mode passed to the
 * coroutine: variant 0 passes 0, and every other variant passes 1.
 */
package app.caregiver.ui;

import android.net.Uri;

import app.di.AppContainer;

public final class UriResultHandler implements kotlin.jvm.functions.Function1<Uri, kotlin.Unit> {
    // Passed on to UriCheckCoroutine as its mode
    public final int variant;

    public final androidx.compose.runtime.MutableState primaryState;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final String primaryText;

    public final String secondaryText;

    public final AppContainer container;

    public final androidx.compose.runtime.MutableState secondaryState;

    public final androidx.compose.runtime.MutableState tertiaryState;

    public UriResultHandler(kotlinx.coroutines.CoroutineScope scope, String primaryText, String secondaryText, AppContainer container, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState, androidx.compose.runtime.MutableState tertiaryState, int variant) {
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
    public final kotlin.Unit invoke(Uri obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Example: variant 5 takes the default branch and the coroutine gets mode 1.
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri returns Unit without launching anything.
                if (uri != null) {
                    UriCheckCoroutine uriCheckCoroutine = new UriCheckCoroutine(0, this.primaryText, this.secondaryText, this.container, uri, this.primaryState, this.secondaryState, this.tertiaryState);
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, uriCheckCoroutine);
                }
                return unit;
            default:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    // Same arguments as the variant 0 branch except the mode.
                    UriCheckCoroutine uriCheckCoroutine2 = new UriCheckCoroutine(1, this.primaryText, this.secondaryText, this.container, uri2, this.primaryState, this.secondaryState, this.tertiaryState);
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, uriCheckCoroutine2);
                }
                return unit;
        }
    }
}
