package app.caregiver.ui;

import com.jalrolio.midosisoffline.R;

import app.ui.content.MedicationActions;
import app.di.AppContainer;
import theme.ColorPalette;
import theme.DimenSet;
import ui.StringResources;
import app.ui.UiComponentsKt;

/**
 * Bottom button for a stepped form, chosen by step. Step 1 shows skip-photo or next, step 2 shows
 * next, and every other step shows save. Most fields are held only to be passed into the action
 * objects.
 */
public final class NavigationButtonsContent implements ma.e_2 {
    public final f2.e1_2 step;
    public final f2.a1_2 photoPrompt;
    public final f2.a1_2 secondInput;
    public final f2.a1_2 thirdInput;
    public final f2.a1_2 fourthInput;
    public final f2.a1_2 fifthInput;
    public final f2.a1_2 sixthInput;
    public final f2.a1_2 seventhInput;
    public final f2.a1_2 eighthInput;
    public final f2.a1_2 ninthInput;
    public final f2.a1_2 tenthInput;
    public final String text;
    public final f2.a1_2 photoLoading;
    public final f2.a1_2 firstInput;
    public final f2.a1_2 pendingState;
    public final f2.f1_2 stepper;
    public final cb.c_2 scope;
    public final AppContainer container;
    public final ma.a_2 onSaved;

    public NavigationButtonsContent(String str, cb.c_2 coroutineScope, AppContainer appContainer, ma.a_2 function0, f2.e1_2 mutableIntState, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, f2.a1_2 mutableState4, f2.f1_2 stepperState, f2.a1_2 mutableState5, f2.a1_2 mutableState6, f2.a1_2 mutableState7, f2.a1_2 mutableState8, f2.a1_2 mutableState9, f2.a1_2 mutableState10, f2.a1_2 mutableState11, f2.a1_2 mutableState12, f2.a1_2 mutableState13) {
        this.text = str;
        this.scope = coroutineScope;
        this.container = appContainer;
        this.onSaved = function0;
        this.step = mutableIntState;
        this.photoPrompt = mutableState;
        this.photoLoading = mutableState2;
        this.firstInput = mutableState3;
        this.pendingState = mutableState4;
        this.stepper = stepperState;
        this.secondInput = mutableState5;
        this.thirdInput = mutableState6;
        this.fourthInput = mutableState7;
        this.fifthInput = mutableState8;
        this.sixthInput = mutableState9;
        this.seventhInput = mutableState10;
        this.eighthInput = mutableState11;
        this.ninthInput = mutableState12;
        this.tenthInput = mutableState13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        f2.q_2 skippingComposer;
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (f2.q_2) composer).x()) {
            skippingComposer.L();
        } else {
            f2.e1_2 mutableIntState = this.step;
            int intValue = mutableIntState.g();
            f2.u0_2 objEmpty = f2.l_2.a;
            // Any step other than 1 or 2, including 0 and negative values, reaches the save
            // button.
            if (intValue != 1) {
                if (intValue != 2) {
                    // Last step: save the medication.
                    f2.q_2 composerImpl = (f2.q_2) composer;
                    // Each Q call in this method is closed by a matching p(false). Keep them
                    // paired when changing a branch.
                    composerImpl.Q(-1116420019);
                    String strStringResource = StringResources.stringResource(composerImpl, R.string.action_save);
                    e3.f_2 saveIcon = f9.x9_2.a();
                    long containerColor = ColorPalette.container;
                    float radius = DimenSet.radius;
                    composerImpl.Q(-2114213063);
                    // All three calls run on every pass because | does not short-circuit. Only
                    // scope, container and onSaved can force a rebuild; new input state objects
                    // alone keep the earlier action.
                    boolean zChanged = composerImpl.h(this.scope) | composerImpl.h(this.container) | composerImpl.f(this.onSaved);
                    Object objRememberedValue = composerImpl.G();
                    if (zChanged || objRememberedValue == objEmpty) {
                        objRememberedValue = new LaunchSaveAction(this.scope, this.container, this.onSaved, this.firstInput, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.ninthInput, this.tenthInput);
                        composerImpl.a0(objRememberedValue);
                    }
                    composerImpl.p(false);
                    UiComponentsKt.primaryButton(strStringResource, (ma.a_2) objRememberedValue, null, saveIcon, containerColor, 0L, radius, false, composerImpl, 0, 164);
                    composerImpl.p(false);
                } else {
                    f2.q_2 composerImpl2 = (f2.q_2) composer;
                    composerImpl2.Q(-1116854174);
                    String strStringResource2 = StringResources.stringResource(composerImpl2, R.string.action_next);
                    e3.f_2 nextIcon = h9.q1_2.a();
                    composerImpl2.Q(-2114230788);
                    Object objRememberedValue2 = composerImpl2.G();
                    // Built only when nothing was stored yet, so the pendingState and step from
                    // the first build stay captured.
                    if (objRememberedValue2 == objEmpty) {
                        // Variant 0 writes null to pendingState and moves to step 3.
                        objRememberedValue2 = new StepNavigationAction(this.pendingState, mutableIntState, 0);
                        composerImpl2.a0(objRememberedValue2);
                    }
                    composerImpl2.p(false);
                    UiComponentsKt.primaryButton(strStringResource2, (ma.a_2) objRememberedValue2, null, nextIcon, 0L, 0L, 0.0f, false, composerImpl2, 48, 244);
                    composerImpl2.p(false);
                }
            } else {
                f2.q_2 composerImpl3 = (f2.q_2) composer;
                composerImpl3.Q(-1117941747);
                // Skip shows while either flag is TRUE, but the skip action writes FALSE only to
                // photoPrompt. The button therefore stays while photoLoading is TRUE.
                if (((Boolean) this.photoPrompt.getValue()).booleanValue() || ((Boolean) this.photoLoading.getValue()).booleanValue()) {
                    composerImpl3.Q(-1117196569);
                    String strStringResource3 = StringResources.stringResource(composerImpl3, R.string.add_skip_photo_button);
                    e3.f_2 skipIcon = f9.w0_2.a();
                    composerImpl3.Q(-2114241655);
                    Object objRememberedValue3 = composerImpl3.G();
                    if (objRememberedValue3 == objEmpty) {
                        objRememberedValue3 = new BooleanStateAction(0, this.photoPrompt);
                        composerImpl3.a0(objRememberedValue3);
                    }
                    composerImpl3.p(false);
                    UiComponentsKt.secondaryButton(strStringResource3, (ma.a_2) objRememberedValue3, null, skipIcon, 0L, 0L, 0.0f, false, composerImpl3, 48, 244);
                    composerImpl3.p(false);
                } else {
                    composerImpl3.Q(-1117888458);
                    String strStringResource4 = StringResources.stringResource(composerImpl3, R.string.action_next);
                    e3.f_2 stepIcon = h9.q1_2.a();
                    composerImpl3.Q(-2114263664);
                    // Only text can force a rebuild. The states captured by MedicationActions stay
                    // those of the first build.
                    boolean zChanged2 = composerImpl3.f(this.text);
                    Object objRememberedValue4 = composerImpl3.G();
                    if (zChanged2 || objRememberedValue4 == objEmpty) {
                        objRememberedValue4 = new MedicationActions(this.text, this.firstInput, this.pendingState, this.stepper, this.step);
                        composerImpl3.a0(objRememberedValue4);
                    }
                    composerImpl3.p(false);
                    UiComponentsKt.primaryButton(strStringResource4, (ma.a_2) objRememberedValue4, null, stepIcon, 0L, 0L, 0.0f, false, composerImpl3, 0, 244);
                    composerImpl3.p(false);
                }
                composerImpl3.p(false);
            }
        }
        return y9.p_2.a;
    }
}
