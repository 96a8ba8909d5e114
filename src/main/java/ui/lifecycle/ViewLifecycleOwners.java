package ui.lifecycle;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Reads the owner provided to the composition and falls back to the one attached to the
 * current view when none is provided.
 */
public abstract class ViewLifecycleOwners {
    public static final ProvidableCompositionLocal lifecycleOwnerLocal = CompositionLocalKt.staticCompositionLocalOf(DefaultOwnerProvider.INSTANCE);

    /**
     * Returns the owner provided through lifecycleOwnerLocal. When that is null, it returns what
     * ViewTreeLifecycleOwner.get gives for the current view.
     */
    public static LifecycleOwner getLifecycleOwner(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceableGroup(-584162872);
        LifecycleOwner owner = (LifecycleOwner) composerImpl.consume(lifecycleOwnerLocal);
        if (owner == null) {
            // The fallback read gets its own group. Every startReplaceableGroup here needs a
            // matching end(false), or the group structure breaks.
            composerImpl.startReplaceableGroup(1382572291);
            owner = ViewTreeLifecycleOwner.get((View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView()));
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        return owner;
    }
}
