/*
 * Stores the arguments of one HomeScreenKt.InfoCard call so the card can be drawn again with only
 * a new Composer; invoke takes that Composer as its first argument and ignores the second.
 */
package app.caregiver.ui;

import app.ui.HomeScreenKt;

/**
 * Holds every argument of one InfoCard call, so it can run again with only the androidx.compose.runtime.Composer argument
 * new.
 */
public final class ConfirmInvoker implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String tag;

    public final androidx.compose.ui.graphics.vector.ImageVector colors;

    /**
     * The changed mask from the first call, reused on every rerun.
     */
    public final int changed;

    public final boolean enabled;

    public final kotlin.jvm.functions.Function0 onDone;

    public final String title;

    public final String message;

    public ConfirmInvoker(String tag, String title, String message, boolean enabled, androidx.compose.ui.graphics.vector.ImageVector colors, kotlin.jvm.functions.Function0 onDone, int changed) {
        this.tag = tag;
        this.title = title;
        this.message = message;
        this.enabled = enabled;
        this.colors = colors;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored mask is ORed with 1 and passed through f2.RestartFlags.update; the result is
        // the last argument of InfoCard.
        int updateChangedFlags = f2.RestartFlags.update(this.changed | 1);
        HomeScreenKt.InfoCard(this.tag, this.title, this.message, this.enabled, this.colors, this.onDone, (androidx.compose.runtime.Composer) obj, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
