/*
 * Click handler with two variants that update UI state and then launch a coroutine with an empty
 * context, so the coroutine runs on the scope's own context. Variant 0 trims the text in
 * primaryState, sets busyState to false and launches f2.l2_2 with the container, that text or
 * null, the two strings and three states. Variant 1 first asks the container's update manager
 * whether package installs may be requested. If not, it only sets primaryState true; if so, it
 * resets four states and launches UpdateInstallCoroutine with the manifest and context.
 */
package app.caregiver.ui;

import android.content.Context;

import com.jalrolio.midosisoffline.update.UpdateManifest;

import app.di.AppContainer;

public final class UpdateInstallAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int variant;
    /**
     * A String in variant 0 and an UpdateManifest in variant 1; invoke casts it back by variant.
     */
    public final Object payload;
    /**
     * A String in variant 0 and a Context in variant 1.
     */
    public final Object source;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState busyState;
    public final AppContainer container;
    /**
     * A MutableState in variant 0 and a MutableFloatState in variant 1.
     */
    public final Object extra;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableState statusState;

    /**
     * mutableState3 goes to extra, and the two Strings become payload and source in that order.
     */
    public UpdateInstallAction(kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, String str, String str2, AppContainer appContainer) {
        this.variant = 0;
        this.scope = coroutineScope;
        this.primaryState = mutableState;
        this.busyState = mutableState2;
        this.container = appContainer;
        this.payload = str;
        this.source = str2;
        this.extra = mutableState3;
        this.resultState = mutableState4;
        this.statusState = mutableState5;
    }

    /**
     * Here mutableState3 and mutableState4 become resultState and statusState, and the float state
     * becomes extra.
     */
    public UpdateInstallAction(Context context, kotlinx.coroutines.CoroutineScope coroutineScope, UpdateManifest updateManifest, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableFloatState mutableFloatState, AppContainer appContainer) {
        this.variant = 1;
        this.payload = updateManifest;
        this.container = appContainer;
        this.source = context;
        this.scope = coroutineScope;
        this.primaryState = mutableState;
        this.busyState = mutableState2;
        this.extra = mutableFloatState;
        this.resultState = mutableState3;
        this.statusState = mutableState4;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.variant) {
            case 0:
                String str = (String) this.payload;
                String str2 = (String) this.source;
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.extra;
                // Leading and trailing whitespace is dropped before the blank check, so "  abc "
                // reaches the coroutine as "abc".
                String strTrim = kotlin.text.StringsKt.trim((CharSequence) (String) this.primaryState.getValue()).toString();
                // When the trimmed text is blank, null is passed to the
                // coroutine in its place.
                String strOrNull = kotlin.text.StringsKt.isBlank(strTrim) ? null : strTrim;
                Boolean boolValueOf = Boolean.valueOf(Boolean.FALSE.booleanValue());
                androidx.compose.runtime.MutableState mutableState2 = this.busyState;
                mutableState2.setValue(boolValueOf);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new f2.l2_2(this.container, strOrNull, str, str2, mutableState, this.resultState, this.statusState, null, 4));
                break;
            default:
                UpdateManifest updateManifest = (UpdateManifest) this.payload;
                AppContainer appContainer = this.container;
                Context context = (Context) this.source;
                androidx.compose.runtime.MutableFloatState mutableFloatState = (androidx.compose.runtime.MutableFloatState) this.extra;
                // Without install permission only the permission prompt is shown.
                if (!appContainer.getUpdateManager().canRequestPackageInstalls(context)) {
                    // busyState and the float state are left as they were, so a later click after
                    // permission is granted takes the other branch and resets them there.
                    this.primaryState.setValue(Boolean.TRUE);
                } else {
                    this.primaryState.setValue(Boolean.FALSE);
                    this.busyState.setValue(Boolean.TRUE);
                    // The float is reset to 0 and resultState to null before the launch, so
                    // nothing from an earlier attempt remains in them when the new coroutine
                    // starts.
                    mutableFloatState.setFloatValue(0.0f);
                    this.resultState.setValue(null);
                    androidx.compose.runtime.MutableState mutableState3 = this.resultState;
                    androidx.compose.runtime.MutableState mutableState4 = this.statusState;
                    // The coroutine receives statusState before resultState, the reverse of the
                    // order the two locals are declared in above.
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateInstallCoroutine(this.container, context, updateManifest, mutableFloatState, this.busyState, mutableState4, mutableState3, null));
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
