/*
 * Composable wrapper with two variants. Variant 0 calls AddDictateScreens.showTitleIconButton with
 * argument as a title string. Any other value calls CaregiverScreens.scanQrScreen with argument as
 * a Function1. Both receive action and the Composer from invoke.
 */
package app.caregiver.ui;

import app.ui.AddDictateScreens;
import app.ui.CaregiverScreens;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    public final Object argument;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The fourth int, not the third, selects the variant.
     */
    public ScreenContentLambda(Object obj, kotlin.jvm.functions.Function0 action, int i, int i2) {
        this.variant = i2;
        this.argument = obj;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AddDictateScreens.showTitleIconButton((String) this.argument, this.action, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                CaregiverScreens.scanQrScreen((kotlin.jvm.functions.Function1) this.argument, this.action, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
