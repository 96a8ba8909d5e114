package app.caregiver.ui;

import app.di.AppContainer;
import com.jalrolio.midosisoffline.data.db.ProfileEntity;

/**
 * Callback that builds a SaveProfileCoroutine for one profile and passes it, with scope, to
 * xa.b0_2.x. Mode 0 builds the coroutine with 0. Any other mode builds it with 1.
 */
public final class ProfileLaunchAction implements ma.a_2 {
    public final int mode;
    public final cb.c_2 scope;
    public final AppContainer repository;
    public final ProfileEntity profile;

    public ProfileLaunchAction(cb.c_2 scope, AppContainer repository, ProfileEntity profile, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.repository = repository;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (mode) {

            case 0: {
                SaveProfileCoroutine saveProfileCoroutine = new SaveProfileCoroutine(repository, profile, null, 0);
                xa.b0_2.x(scope, null, null, saveProfileCoroutine, 3);
                return y9.p_2.a;
            }

            default: {
                SaveProfileCoroutine saveProfileCoroutine2 = new SaveProfileCoroutine(repository, profile, null, 1);
                xa.b0_2.x(scope, null, null, saveProfileCoroutine2, 3);
                return y9.p_2.a;
            }
        }
    }
}
