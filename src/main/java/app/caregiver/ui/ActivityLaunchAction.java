package app.caregiver.ui;

import android.app.Activity;
import android.content.Context;

import app.callbacks.Callback;
import app.compose.LauncherHandle;
import app.di.AppContainer;

/**
 * Click callback that starts DriveAuthCoroutine2 in scope. Both modes run identical code, so mode
 * does not change behaviour.
 */
public final class ActivityLaunchAction implements Callback {

    public final int mode;
    public final Activity activity;
    public final AppContainer repository;
    public final Context context;
    public final f2.a1_2 mutableState;
    public final LauncherHandle dialogState;
    public final String filePath;
    public final f2.a1_2 mutableState2;
    public final f2.a1_2 mutableState3;
    public final cb.c_2 scope;

    /**
     * The parameter names do not match the fields. The eighth argument (ownerState) is stored in
     * mutableState2, and the ninth (mutableState2) in mutableState3. Keep this mapping when adding
     * call sites.
     */
    public ActivityLaunchAction(Activity activity, cb.c_2 coroutineScope, AppContainer appContainer, Context context, f2.a1_2 mutableState, LauncherHandle modalBottomSheetState, String str, f2.a1_2 ownerState, f2.a1_2 mutableState2, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.scope = coroutineScope;
        this.repository = appContainer;
        this.context = context;
        this.mutableState = mutableState;
        this.dialogState = modalBottomSheetState;
        this.filePath = str;
        this.mutableState2 = ownerState;
        this.mutableState3 = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Activity activity = this.activity;
                cb.c_2 coroutineScope = this.scope;
                AppContainer appContainer = this.repository;
                Context context = this.context;
                f2.a1_2 mutableState = this.mutableState;
                LauncherHandle modalBottomSheetState = this.dialogState;
                String str = this.filePath;
                f2.a1_2 ownerState = this.mutableState2;
                f2.a1_2 mutableState2 = this.mutableState3;
                // With no Activity nothing is launched and the click has no effect. The coroutine
                // is only ever started with a non-null activity.
                if (activity != null) {
                    xa.b0_2.x(coroutineScope, null, null, new DriveAuthCoroutine2(appContainer, activity, context, mutableState, modalBottomSheetState, str, ownerState, mutableState2, null), 3);
                }
                return y9.p_2.a;
            }
            // Identical to case 0, including the null check on activity.
            default: {
                Activity activity = this.activity;
                cb.c_2 coroutineScope = this.scope;
                AppContainer appContainer = this.repository;
                Context context = this.context;
                f2.a1_2 mutableState = this.mutableState;
                LauncherHandle modalBottomSheetState = this.dialogState;
                String str = this.filePath;
                f2.a1_2 ownerState = this.mutableState2;
                f2.a1_2 mutableState2 = this.mutableState3;
                if (activity != null) {
                    xa.b0_2.x(coroutineScope, null, null, new DriveAuthCoroutine2(appContainer, activity, context, mutableState, modalBottomSheetState, str, ownerState, mutableState2, null), 3);
                }
                return y9.p_2.a;
            }
        }
    }
}
