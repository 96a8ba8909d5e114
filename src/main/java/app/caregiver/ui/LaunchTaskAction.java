/*
 * Starts a CaregiverActionCoroutine from a click through one of two set-ups chosen by variant.
 * Variant 0 carries two strings and an extra state and clears flagState first; variant 1 carries a
 * Context and two MutableIntState values and passes flagState on unchanged. Each constructor sets
 * its variant and fills the shared fields, and invoke casts firstValue, secondValue and
 * contextOrState back to that variant's types before handing the coroutine, with the scope, to
 * xa.b0_2.x.
 */
package app.caregiver.ui;

import android.content.Context;

import app.di.AppContainer;

public final class LaunchTaskAction implements ma.a_2 {
    // 0: launched with two strings, 1: launched with a context and two int states
    public final int variant;

    public final AppContainer container;

    public final androidx.compose.runtime.MutableState flagState;

    /**
     * Holds the extra state in variant 0 and the Context in variant 1.
     */
    public final Object contextOrState;

    public final androidx.compose.runtime.MutableState primaryState;

    public final androidx.compose.runtime.MutableState secondaryState;

    public final androidx.compose.runtime.MutableState tertiaryState;

    public final androidx.compose.runtime.MutableState finalState;

    /**
     * Holds a String in variant 0 and a MutableIntState in variant 1; secondValue follows the same
     * rule.
     */
    public final Object firstValue;

    public final kotlinx.coroutines.CoroutineScope scope;

    public final Object secondValue;

    public LaunchTaskAction(kotlinx.coroutines.CoroutineScope scope, Context context, androidx.compose.runtime.MutableState flagState, AppContainer container, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState, androidx.compose.runtime.MutableState tertiaryState, androidx.compose.runtime.MutableIntState firstValue, androidx.compose.runtime.MutableIntState secondValue, androidx.compose.runtime.MutableState finalState) {
        this.variant = 1;
        this.scope = scope;
        this.contextOrState = context;
        this.flagState = flagState;
        this.container = container;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.finalState = finalState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // In this variant contextOrState holds a state, not a Context.
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.contextOrState;
                // Cleared before the coroutine is built, so the UI sees the flag drop even if the
                // work takes a while.
                this.flagState.setValue(Boolean.FALSE);
                CaregiverActionCoroutine caregiverActionCoroutine = new CaregiverActionCoroutine(this.container, (String) this.firstValue, (String) this.secondValue, this.primaryState, this.secondaryState, this.tertiaryState, this.finalState, extraState, null);
                xa.b0_2.x(this.scope, null, null, caregiverActionCoroutine, 3);
                return kotlin.Unit.INSTANCE;
            default:
                // This variant leaves flagState as it is and hands it to the coroutine with the
                // Context and both int states.
                CaregiverActionCoroutine caregiverActionCoroutine2 = new CaregiverActionCoroutine((Context) this.contextOrState, this.flagState, this.container, this.primaryState, this.secondaryState, this.tertiaryState, (androidx.compose.runtime.MutableIntState) this.firstValue, (androidx.compose.runtime.MutableIntState) this.secondValue, this.finalState, null);
                xa.b0_2.x(this.scope, null, null, caregiverActionCoroutine2, 3);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Variant 0 constructor; the extra state is stored in contextOrState.
     */
    public LaunchTaskAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagState, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState, androidx.compose.runtime.MutableState tertiaryState, androidx.compose.runtime.MutableState finalState, androidx.compose.runtime.MutableState extraState, String firstValue, String secondValue, AppContainer container) {
        this.variant = 0;
        this.scope = scope;
        this.flagState = flagState;
        this.container = container;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.finalState = finalState;
        this.contextOrState = extraState;
    }
}
