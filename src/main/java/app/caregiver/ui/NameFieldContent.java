package app.caregiver.ui;

import app.compose.LauncherHandle;
import app.ui.AddDictateScreens;

/**
 * Content callback that draws a title icon button. Its callback is a NameFieldAction built with 0
 * in mode 0 and with 1 otherwise. That action targets the name or the nickname field.
 */
public final class NameFieldContent implements ma.e_2 {
    public final int mode;
    public final String label;
    public final LauncherHandle owner;
    public final String text;
    public final f2.a1_2 state;
    public final f2.a1_2 errorState;

    public NameFieldContent(int mode, LauncherHandle owner, f2.a1_2 state, f2.a1_2 errorState, String label, String text) {
        this.mode = mode;
        this.label = label;
        this.owner = owner;
        this.text = text;
        this.state = state;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {

            case 0: {
                f2.m_2 composer = (f2.m_2) obj;
                // This is the same early-return check as elsewhere: low bits equal to 2 plus x()
                // true means L() is called and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f2.q_2 composerImpl = (f2.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return y9.p_2.a;
                    }
                }
                f2.q_2 composerImpl2 = (f2.q_2) composer;
                composerImpl2.Q(-1347355067);
                // The non-short-circuit | makes h(owner), f(text) and f(label) all run on every
                // pass. The cached action is rebuilt only when one reports true or when G()
                // returns f2.l_2.a. A change to only state or errorState reuses the earlier
                // action.
                boolean changed = composerImpl2.h(owner) | composerImpl2.f(text);
                String label = this.label;
                boolean changed2 = changed | composerImpl2.f(label);
                Object rememberedValue = composerImpl2.G();
                if (changed2 || rememberedValue == f2.l_2.a) {
                    NameFieldAction nameFieldAction = new NameFieldAction(0, owner, state, errorState, this.label, text);
                    composerImpl2.a0(nameFieldAction);
                    rememberedValue = nameFieldAction;
                }
                ma.a_2 callback = (ma.a_2) rememberedValue;
                composerImpl2.p(false);
                AddDictateScreens.showTitleIconButton(label, callback, composerImpl2, 0);
                return y9.p_2.a;
            }

            default: {
                f2.m_2 composer2 = (f2.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    f2.q_2 composerImpl3 = (f2.q_2) composer2;
                    if (composerImpl3.x()) {
                        composerImpl3.L();
                        return y9.p_2.a;
                    }
                }
                f2.q_2 composerImpl4 = (f2.q_2) composer2;
                // This branch passes its own constant to Q, distinct from the mode 0 branch. It
                // then follows the same rebuild rule on owner, text and label.
                composerImpl4.Q(395104523);
                boolean changed3 = composerImpl4.h(owner) | composerImpl4.f(text);
                String label2 = this.label;
                boolean changed4 = changed3 | composerImpl4.f(label2);
                Object rememberedValue2 = composerImpl4.G();
                if (changed4 || rememberedValue2 == f2.l_2.a) {
                    NameFieldAction nameFieldAction2 = new NameFieldAction(1, owner, state, errorState, this.label, text);
                    composerImpl4.a0(nameFieldAction2);
                    rememberedValue2 = nameFieldAction2;
                }
                ma.a_2 callback2 = (ma.a_2) rememberedValue2;
                composerImpl4.p(false);
                AddDictateScreens.showTitleIconButton(label2, callback2, composerImpl4, 0);
                return y9.p_2.a;
            }
        }
    }
}
