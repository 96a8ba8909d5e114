package app.caregiver.ui;

import app.ui.AddDictateScreens;
import app.ui.CaregiverScreens;

/**
 * Variant 0 needs a String argument and any other variant a ma.c_2. A wrong type fails with
 * ClassCastException when invoke runs.
 */
public final class ScreenContentLambda implements ma.e_2 {
    public final int variant;
    public final Object argument;
    public final ma.a_2 action;

    public ScreenContentLambda(Object obj, ma.a_2 action, int i, int i2) {
        this.variant = i2;
        this.argument = obj;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AddDictateScreens.showTitleIconButton((String) this.argument, this.action, (f2.m_2) obj, f2.d_2.T(1));
                break;
            default:
                CaregiverScreens.scanQrScreen((ma.c_2) this.argument, this.action, (f2.m_2) obj, f2.d_2.T(49));
                break;
        }
        return y9.p_2.a;
    }
}
