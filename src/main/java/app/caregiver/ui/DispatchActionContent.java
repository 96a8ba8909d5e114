package app.caregiver.ui;

import app.ui.HomeScreenKt;

/**
 * Content callback that passes onAction into one screen, chosen by mode. Mode 0 is
 * AddMedicationButton, 1 is IconAddButton, 2 is OnboardingContent, and any other mode is
 * showPrivacy. Each branch passes T(1) last.
 */
public final class DispatchActionContent implements ma.e_2 {
    public final int mode;
    public final ma.a_2 onAction;

    public DispatchActionContent(int i, int mode, ma.a_2 callback) {
        this.mode = mode;
        this.onAction = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        f2.m_2 composer = (f2.m_2) obj;
        ((Number) obj2).intValue();
        switch (mode) {

            case 0: {
                int changed = f2.d_2.T(1);
                HomeScreenKt.AddMedicationButton(onAction, composer, changed);
                return y9.p_2.a;
            }

            case 1: {
                int changed2 = f2.d_2.T(1);
                HomeScreenKt.IconAddButton(onAction, composer, changed2);
                return y9.p_2.a;
            }

            case 2: {
                int changed3 = f2.d_2.T(1);
                OnboardingScreen.OnboardingContent(onAction, composer, changed3);
                return y9.p_2.a;
            }

            default: {
                int changed4 = f2.d_2.T(1);
                PrivacyScreen.showPrivacy(onAction, composer, changed4);
                return y9.p_2.a;
            }
        }
    }
}
