/*
 * Serves as a click callback that starts work for one ProfileEntity without waiting for it; invoke
 * returns Unit as soon as the coroutine is launched. The Job returned by launch is dropped, so the
 * action keeps no handle for cancelling that work.
 */
package app.caregiver.ui;

import app.di.AppContainer;
import com.jalrolio.midosisoffline.data.db.ProfileEntity;

/**
 * Callback that builds a SaveProfileCoroutine for one profile and passes it, with scope, to
 * BuildersKt.launch. Mode 0 builds the coroutine with 0. Any other mode builds it with 1.
 */
public final class ProfileLaunchAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppContainer repository;
    public final ProfileEntity profile;

    /**
     * Mode is the last parameter, after scope, container and profile.
     */
    public ProfileLaunchAction(kotlinx.coroutines.CoroutineScope scope, AppContainer repository, ProfileEntity profile, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (mode) {

            case 0: {
                // Only the final int separates this branch from the default one; the container,
                // the profile and the null are the same in both.
                SaveProfileCoroutine saveProfileCoroutine = new SaveProfileCoroutine(repository, profile, null, 0);
                // EmptyCoroutineContext adds nothing to the scope's context, and
                // CoroutineStart.DEFAULT schedules the block right away on that context's
                // dispatcher.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, saveProfileCoroutine);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                SaveProfileCoroutine saveProfileCoroutine2 = new SaveProfileCoroutine(repository, profile, null, 1);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, saveProfileCoroutine2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
