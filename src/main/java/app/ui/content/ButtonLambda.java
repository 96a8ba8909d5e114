/*
 * Records the arguments of one of three composables and repeats that call when invoked with a
 * Composer. Each constructor fixes variant to 2, 1 or 0 and puts its differently typed arguments
 * into the shared Object fields style and icon. The casts in invoke succeed only because each
 * branch matches the constructor that filled those fields. The second invoke argument is ignored
 * and the stored flags are used.
 */
package app.ui.content;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.SchedulePieces;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.font.FontFamily;
import functions.Callback;
import functions.ComposableLambda3;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.caregiver.ui.SettingsScreenKt;

public final class ButtonLambda implements Function2 {
    /**
     * Set only by the constructors, so only 0, 1 and 2 occur, and the default branch is reached
     * only by variant 2.
     */
    public final int variant;
    public final String title;
    public final String subtitle;
    public final Object style;
    public final Object icon;
    public final Callback onClick;
    /**
     * Passed on with 1 ORed in and run through RecomposeScopeImplKt.updateChangedFlags; extra goes
     * through unchanged.
     */
    public final int flags;
    public final int extra;

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        final Composer composer = (Composer) composerArg;
        switch (variant) {
            default: {
                // Variant 2 treats style as ImageVector and icon as String.
                SettingsScreenKt.SettingsItem(this.title, this.subtitle, (ImageVector)this.style, (String)this.icon, (kotlin.jvm.functions.Function0)this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
            case 1: {
                // Variant 1 treats icon as Function2 and style as FontFamily.Resolver.
                SchedulePieces.showErrorMessage(this.title, this.onClick, this.subtitle, (Function2)this.icon, (FontFamily.Resolver)this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
            case 0: {
                // Variant 0 treats style as FontFamily.Resolver and icon as ComposableLambda3.
                SchedulePieces.showLoadingDialog(this.title, this.onClick, this.subtitle, (FontFamily.Resolver)this.style, (ComposableLambda3)this.icon, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
                break;
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Variant 2: the ImageVector parameter named colors is kept in style for
     * SettingsScreenKt.SettingsItem, which receives onClick cast to Function0.
     */
    public ButtonLambda(String title, String subtitle, ImageVector colors, String icon, Callback onClick, int flags, int extra) {
        this.variant = 2;
        this.title = title;
        this.subtitle = subtitle;
        this.style = colors;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Variant 1, for showErrorMessage: content goes into icon and resolver into style.
     */
    public ButtonLambda(String title, Callback onClick, String subtitle, Function2 content, FontFamily.Resolver resolver, int flags, int extra) {
        this.variant = 1;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.icon = content;
        this.style = resolver;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Variant 0, for showLoadingDialog, fills the same slots as variant 1. The two constructors
     * differ only in the types at the fourth and fifth positions, and those types pick which one
     * is called.
     */
    public ButtonLambda(String title, Callback onClick, String subtitle, FontFamily.Resolver resolver, ComposableLambda3 content, int flags, int extra) {
        this.variant = 0;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.style = resolver;
        this.icon = content;
        this.flags = flags;
        this.extra = extra;
    }

}
