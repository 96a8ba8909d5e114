/*
 * Next-or-finish handler for a paged flow. When isLast is set it only calls onFinish; otherwise it
 * adds one to the page counter.
 */
package app.caregiver.ui;

import java.util.List;

public final class ConditionalIncrementAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function0 onFinish;
    public final androidx.compose.runtime.MutableIntState page;
    /**
     * Fixed when the action is built, so a caller whose last-page status changes needs a new
     * instance to switch from advancing to finishing. No upper bound is checked here.
     */
    public final boolean isLast;

    public ConditionalIncrementAction(boolean z, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableIntState mutableIntState) {
        this.isLast = z;
        this.onFinish = function0;
        this.page = mutableIntState;
    }

    @Override
    public final Object invoke() {
        if (this.isLast) {
            this.onFinish.invoke();
        } else {
            List list = OnboardingScreen.pages;
            androidx.compose.runtime.MutableIntState mutableIntState = this.page;
            mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
