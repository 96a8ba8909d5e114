package app.caregiver.ui;

import java.util.List;

public final class ConditionalIncrementAction implements ma.a_2 {
    public final ma.a_2 onFinish;
    public final f2.e1_2 page;
    public final boolean isLast;

    public ConditionalIncrementAction(boolean z, ma.a_2 function0, f2.e1_2 mutableIntState) {
        this.isLast = z;
        this.onFinish = function0;
        this.page = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // On the last page only the finish callback runs. Otherwise the page grows by one, with no
        // upper bound checked here.
        if (this.isLast) {
            this.onFinish.invoke();
        } else {
            List list = OnboardingScreen.pages;
            f2.e1_2 mutableIntState = this.page;
            mutableIntState.h(mutableIntState.g() + 1);
        }
        return y9.p_2.a;
    }
}
