/*
 * Holds the arguments for one of three composables and draws it when invoked with a Composer: a
 * grouped item from an AppContainer, a sheet, or a paywall message. It returns Unit.
 */
package app.di;

import app.caregiver.ui.PaywallScreenKt;

import app.ui.SheetUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import functions.Callback;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ViewAction implements Function2 {
    public final int index;
    public final Object target;
    public final String label;
    public final Object extra;

    /**
     * Index 1: all three values are Strings, and invoke hands them to showSheet as label, target,
     * then extra.
     */
    public ViewAction(String label, String target, String extra, int flags) {
        this.index = 1;
        this.label = label;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Any index other than 0 or 1 draws the paywall message. That case needs target to be an
     * ImageVector and extra a String.
     */
    public ViewAction(Object target, String label, Object extra, int flags, int index) {
        this.index = index;
        this.target = target;
        this.label = label;
        this.extra = extra;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // Index 0 needs target to be the AppContainer and extra a Callback, or these casts
                // throw ClassCastException.
                GroupingUtils.showItem((AppContainer) this.target, this.label, (Callback) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(9));
                break;
            case 1:
                SheetUtils.showSheet(this.label, (String) this.target, (String) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            default:
                PaywallScreenKt.PaywallMessage((ImageVector) this.target, this.label, (String) this.extra, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
