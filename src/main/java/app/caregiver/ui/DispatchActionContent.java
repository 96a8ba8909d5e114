/*
 * Lets one screen composable be held as a two-argument function. The target is fixed when the
 * object is built, and each invoke renders only that target with the given Composer and returns
 * Unit. The Integer argument is unboxed and discarded.
 */
package app.caregiver.ui;

import app.ui.HomeScreenKt;

/**
 * Content callback that passes onAction into one screen, chosen by mode. Mode 0 is
 * AddMedicationButton, 1 is IconAddButton, 2 is OnboardingContent, and any other mode is
 * the privacy page (PrivacyScreen.content). Each branch passes T(1) last.
 */
public final class DispatchActionContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final kotlin.jvm.functions.Function0 onAction;

    /**
     * The first int is ignored and mode comes second, so new DispatchActionContent(x, 2, cb)
     * selects onboarding whatever x is.
     */
    public DispatchActionContent(int i, int mode, kotlin.jvm.functions.Function0 callback) {
        this.mode = mode;
        this.onAction = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read once into a local so the switch and every branch see the same value.
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (mode) {

            case 0: {
                int changed = f2.RestartFlags.update(1);
                HomeScreenKt.AddMedicationButton(onAction, composer, changed);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                int changed2 = f2.RestartFlags.update(1);
                HomeScreenKt.IconAddButton(onAction, composer, changed2);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                int changed3 = f2.RestartFlags.update(1);
                OnboardingScreen.INSTANCE.OnboardingContent(onAction, composer, changed3);
                return kotlin.Unit.INSTANCE;
            }

            // Negative modes and anything above 2 land here, so an unexpected mode shows the
            // privacy page rather than failing.
            default: {
                int changed4 = f2.RestartFlags.update(1);
                PrivacyScreen.INSTANCE.content(onAction, composer, changed4);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
