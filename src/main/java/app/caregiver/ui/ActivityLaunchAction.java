/*
 * Click callback that, when invoked, starts a DriveAuthCoroutine2 in the captured coroutine scope.
 * It passes along the app container, activity, context, the result launcher, the file path and
 * three MutableStates. The constructor only stores its ten arguments. invoke copies them to
 * locals, launches, and returns Unit at once without waiting for the coroutine. Nothing is
 * launched when the activity is null.
 */
package app.caregiver.ui;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import app.di.AppContainer;

public final class ActivityLaunchAction implements kotlin.jvm.functions.Function0 {

    /**
     * Chooses the switch branch: 0 takes the first case and every other value takes the default.
     * Both branches run the same steps.
     */
    public final int mode;
    public final Activity activity;
    public final AppContainer repository;
    public final Context context;
    public final androidx.compose.runtime.MutableState mutableState;
    public final ManagedActivityResultLauncher dialogState;
    public final String filePath;
    /**
     * Holds the constructor's ownerState argument, while mutableState3 holds its mutableState2
     * argument. invoke passes them to DriveAuthCoroutine2 in that order, so keep this mapping when
     * changing either side.
     */
    public final androidx.compose.runtime.MutableState mutableState2;
    public final androidx.compose.runtime.MutableState mutableState3;
    public final kotlinx.coroutines.CoroutineScope scope;

    public ActivityLaunchAction(Activity activity, kotlinx.coroutines.CoroutineScope coroutineScope, AppContainer appContainer, Context context, androidx.compose.runtime.MutableState mutableState, ManagedActivityResultLauncher modalBottomSheetState, String str, androidx.compose.runtime.MutableState ownerState, androidx.compose.runtime.MutableState mutableState2, int mode) {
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
                kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                AppContainer appContainer = this.repository;
                Context context = this.context;
                androidx.compose.runtime.MutableState mutableState = this.mutableState;
                ManagedActivityResultLauncher modalBottomSheetState = this.dialogState;
                String str = this.filePath;
                androidx.compose.runtime.MutableState ownerState = this.mutableState2;
                androidx.compose.runtime.MutableState mutableState2 = this.mutableState3;
                // A null activity is skipped silently: no coroutine starts and the call still
                // returns Unit.
                if (activity != null) {
                    // EmptyCoroutineContext adds nothing, so the coroutine runs on the scope's own
                    // context. CoroutineStart.DEFAULT schedules it right away, and each invoke
                    // starts a separate coroutine.
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DriveAuthCoroutine2(appContainer, activity, context, mutableState, modalBottomSheetState, str, ownerState, mutableState2, null));
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Activity activity = this.activity;
                kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
                AppContainer appContainer = this.repository;
                Context context = this.context;
                androidx.compose.runtime.MutableState mutableState = this.mutableState;
                ManagedActivityResultLauncher modalBottomSheetState = this.dialogState;
                String str = this.filePath;
                androidx.compose.runtime.MutableState ownerState = this.mutableState2;
                androidx.compose.runtime.MutableState mutableState2 = this.mutableState3;
                // Same null check and launch as the first case.
                if (activity != null) {
                    kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DriveAuthCoroutine2(appContainer, activity, context, mutableState, modalBottomSheetState, str, ownerState, mutableState2, null));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
