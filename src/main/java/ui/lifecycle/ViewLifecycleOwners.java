package ui.lifecycle;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.t0_2;

import app.worker.Composer;
import app.worker.ComposerImpl;
import app.worker.CompositionLocal2;

/**
 * Reads the owner provided to the composition and falls back to the one attached to the
 * current view when none is provided.
 */
public abstract class ViewLifecycleOwners {
    public static final CompositionLocal2 lifecycleOwnerLocal = new CompositionLocal2(DefaultOwnerProvider.INSTANCE);

    /**
     * Returns the owner provided through lifecycleOwnerLocal. When that is null, it returns what
     * t0_2.g gives for the current view.
     */
    public static g1_2 getLifecycleOwner(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-584162872);
        g1_2 owner = (g1_2) composerImpl.consume(lifecycleOwnerLocal);
        if (owner == null) {
            // The fallback read gets its own group. Every startReplaceableGroup here needs a
            // matching end(false), or the group structure breaks.
            composerImpl.startReplaceableGroup(1382572291);
            owner = t0_2.g((View) composerImpl.consume(AndroidCompositionLocals_androidKt.f));
            composerImpl.end(false);
        }
        composerImpl.end(false);
        return owner;
    }
}
