package app.caregiver.ui;

import android.content.Context;

import com.jalrolio.midosisoffline.update.UpdateManifest;

import app.di.AppContainer;

/**
 * Fields change type by variant: payload is a String or an UpdateManifest, source a String or a
 * Context, extra a state or a float state. The casts in invoke depend on which constructor was
 * used.
 */
public final class UpdateInstallAction implements ma.a_2 {
    public final int variant;
    public final Object payload;
    public final Object source;
    public final cb.c_2 scope;
    public final f2.a1_2 primaryState;
    public final f2.a1_2 busyState;
    public final AppContainer container;
    public final Object extra;
    public final f2.a1_2 resultState;
    public final f2.a1_2 statusState;

    public UpdateInstallAction(cb.c_2 coroutineScope, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, f2.a1_2 mutableState4, f2.a1_2 mutableState5, String str, String str2, AppContainer appContainer) {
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

    public UpdateInstallAction(Context context, cb.c_2 coroutineScope, UpdateManifest updateManifest, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, f2.a1_2 mutableState4, f2.d1_2 mutableFloatState, AppContainer appContainer) {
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
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String str = (String) this.payload;
                String str2 = (String) this.source;
                f2.a1_2 mutableState = (f2.a1_2) this.extra;
                String strTrim = ua.h_2.M((String) this.primaryState.getValue()).toString();
                // When ua.h_2.w returns true for the processed text, null is passed to the
                // coroutine in its place.
                String strOrNull = ua.h_2.w(strTrim) ? null : strTrim;
                Boolean boolValueOf = Boolean.valueOf(Boolean.FALSE.booleanValue());
                f2.a1_2 mutableState2 = this.busyState;
                // Set on the calling thread, before the coroutine is launched.
                mutableState2.setValue(boolValueOf);
                xa.b0_2.x(this.scope, null, null, new f2.l2_2(this.container, strOrNull, str, str2, mutableState, this.resultState, this.statusState, null, 4), 3);
                break;
            default:
                UpdateManifest updateManifest = (UpdateManifest) this.payload;
                AppContainer appContainer = this.container;
                Context context = (Context) this.source;
                f2.d1_2 mutableFloatState = (f2.d1_2) this.extra;
                // Without install permission only the permission prompt is shown.
                if (!appContainer.updateManager.canRequestPackageInstalls(context)) {
                    this.primaryState.setValue(Boolean.TRUE);
                } else {
                    this.primaryState.setValue(Boolean.FALSE);
                    this.busyState.setValue(Boolean.TRUE);
                    // Progress goes back to 0 and the result is cleared before launch, so values
                    // from an earlier attempt are not shown during this one.
                    mutableFloatState.h(0.0f);
                    this.resultState.setValue(null);
                    f2.a1_2 mutableState3 = this.resultState;
                    f2.a1_2 mutableState4 = this.statusState;
                    // The argument order differs from variant 0: statusState comes before
                    // resultState here.
                    xa.b0_2.x(this.scope, null, null, new UpdateInstallCoroutine(this.container, context, updateManifest, mutableFloatState, this.busyState, mutableState4, mutableState3, null), 3);
                }
                break;
        }
        return y9.p_2.a;
    }
}
