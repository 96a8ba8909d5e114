/*
 * Composable content for the bottom button of a multi-step medication wizard; the button depends
 * on the current value of step. On step 1 it shows either a skip-photo option, which clears
 * photoPrompt through BooleanStateAction variant 0, or a next button backed by SubmitNameAction.
 * On step 2 it shows a next button backed by StepNavigationAction variant 0. Every other step
 * shows a save button backed by LaunchSaveAction, which launches the save coroutine with
 * firstInput through tenthInput. Each handler is kept in a remembered slot and rebuilt only when
 * the values compared for it change.
 */
package app.caregiver.ui;

import com.jalrolio.midosisoffline.R;

import app.ui.content.SubmitNameAction;
import app.di.AppContainer;
import theme.Palette;
import app.theme.DimenSet;
import app.ui.StringResources;
import app.ui.UiComponents;

public final class NavigationButtonsContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Read on each composition. Only 1 and 2 have their own buttons, so every other value,
     * including 0 and 3, shows save.
     */
    public final androidx.compose.runtime.MutableIntState step;
    /**
     * When this or photoLoading is true on step 1, the skip option replaces the next button.
     */
    public final androidx.compose.runtime.MutableState photoPrompt;
    public final androidx.compose.runtime.MutableState secondInput;
    public final androidx.compose.runtime.MutableState thirdInput;
    public final androidx.compose.runtime.MutableState fourthInput;
    public final androidx.compose.runtime.MutableState fifthInput;
    public final androidx.compose.runtime.MutableState sixthInput;
    public final androidx.compose.runtime.MutableState seventhInput;
    public final androidx.compose.runtime.MutableState eighthInput;
    public final androidx.compose.runtime.MutableState ninthInput;
    public final androidx.compose.runtime.MutableState tenthInput;
    /**
     * Captured by SubmitNameAction. A change in it is the only thing that rebuilds step 1's next
     * handler.
     */
    public final String text;
    public final androidx.compose.runtime.MutableState photoLoading;
    public final androidx.compose.runtime.MutableState firstInput;
    public final androidx.compose.runtime.MutableState pendingState;
    public final androidx.compose.runtime.MutableLongState stepper;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final AppContainer container;
    public final kotlin.jvm.functions.Function0 onSaved;

    /**
     * Constructor order differs from field order. photoPrompt, photoLoading, firstInput and
     * pendingState come before stepperState, and mutableState5 to mutableState13 become
     * secondInput to tenthInput. All the states share one type, so a misplaced argument still
     * compiles.
     */
    public NavigationButtonsContent(String str, kotlinx.coroutines.CoroutineScope coroutineScope, AppContainer appContainer, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableIntState mutableIntState, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableLongState stepperState, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, androidx.compose.runtime.MutableState mutableState8, androidx.compose.runtime.MutableState mutableState9, androidx.compose.runtime.MutableState mutableState10, androidx.compose.runtime.MutableState mutableState11, androidx.compose.runtime.MutableState mutableState12, androidx.compose.runtime.MutableState mutableState13) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer skippingComposer;
        // When the low two bits of the changed flags equal 2 and the composer reports skipping,
        // nothing below runs and the group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.MutableIntState mutableIntState = this.step;
            int intValue = mutableIntState.getIntValue();
            Object objEmpty = f2.l_2.a;
            if (intValue != 1) {
                if (intValue != 2) {
                    // Last step: save the medication.
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // Each branch opens a replace group with its own key and closes it before
                    // leaving. Compose therefore keeps the three buttons' remembered slots apart
                    // when step changes.
                    composerImpl.startReplaceGroup(-1116420019);
                    String strStringResource = StringResources.stringResource(composerImpl, R.string.action_save);
                    androidx.compose.ui.graphics.vector.ImageVector saveIcon = f9.x9_2.a();
                    long containerColor = Palette.success;
                    float radius = DimenSet.actionSize;
                    composerImpl.startReplaceGroup(-2114213063);
                    // Only scope, container and onSaved are compared. The ten input states are
                    // captured when the handler is first built and stay with it.
                    boolean zChanged = composerImpl.changedInstance(this.scope) | composerImpl.changedInstance(this.container) | composerImpl.changed(this.onSaved);
                    Object objRememberedValue = composerImpl.rememberedValue();
                    // A new handler is built when one of those three changed or when the slot is
                    // identical to objEmpty. It is then stored so that later recompositions reuse
                    // it.
                    if (zChanged || objRememberedValue == objEmpty) {
                        // Uses LaunchSaveAction's first constructor, so tenthInput becomes its
                        // subject and the coroutine gets variant 0's argument order.
                        objRememberedValue = new LaunchSaveAction(this.scope, this.container, this.onSaved, this.firstInput, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.ninthInput, this.tenthInput);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    composerImpl.endReplaceGroup();
                    // Only the save button passes Palette.success and DimenSet.actionSize; the
                    // next buttons pass zero for those arguments.
                    UiComponents.SelectedOptionCard(strStringResource, (kotlin.jvm.functions.Function0) objRememberedValue, null, saveIcon, containerColor, 0L, radius, false, composerImpl, 0, 164);
                    composerImpl.endReplaceGroup();
                } else {
                    androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) composer;
                    composerImpl2.startReplaceGroup(-1116854174);
                    String strStringResource2 = StringResources.stringResource(composerImpl2, R.string.action_next);
                    androidx.compose.ui.graphics.vector.ImageVector nextIcon = h9.q1_2.a();
                    composerImpl2.startReplaceGroup(-2114230788);
                    Object objRememberedValue2 = composerImpl2.rememberedValue();
                    if (objRememberedValue2 == objEmpty) {
                        // Variant 0 stores null in pendingState and sets step to 3. Step 3 is
                        // neither 1 nor 2, so the next composition shows the save button.
                        objRememberedValue2 = new StepNavigationAction(this.pendingState, mutableIntState, 0);
                        composerImpl2.updateRememberedValue(objRememberedValue2);
                    }
                    composerImpl2.endReplaceGroup();
                    UiComponents.SelectedOptionCard(strStringResource2, (kotlin.jvm.functions.Function0) objRememberedValue2, null, nextIcon, 0L, 0L, 0.0f, false, composerImpl2, 48, 244);
                    composerImpl2.endReplaceGroup();
                }
            } else {
                androidx.compose.runtime.Composer composerImpl3 = (androidx.compose.runtime.Composer) composer;
                composerImpl3.startReplaceGroup(-1117941747);
                // Either flag being true shows the skip option; the next button appears only when
                // both are false.
                if (((Boolean) this.photoPrompt.getValue()).booleanValue() || ((Boolean) this.photoLoading.getValue()).booleanValue()) {
                    composerImpl3.startReplaceGroup(-1117196569);
                    String strStringResource3 = StringResources.stringResource(composerImpl3, R.string.add_skip_photo_button);
                    androidx.compose.ui.graphics.vector.ImageVector skipIcon = f9.w0_2.a();
                    composerImpl3.startReplaceGroup(-2114241655);
                    Object objRememberedValue3 = composerImpl3.rememberedValue();
                    if (objRememberedValue3 == objEmpty) {
                        // BooleanStateAction variant 0 stores false in photoPrompt only. If
                        // photoLoading is still true, the skip option stays visible after the
                        // click.
                        objRememberedValue3 = new BooleanStateAction(0, this.photoPrompt);
                        composerImpl3.updateRememberedValue(objRememberedValue3);
                    }
                    composerImpl3.endReplaceGroup();
                    UiComponents.OptionCard(strStringResource3, (kotlin.jvm.functions.Function0) objRememberedValue3, null, skipIcon, 0L, 0L, 0.0f, false, composerImpl3, 48, 244);
                    composerImpl3.endReplaceGroup();
                } else {
                    composerImpl3.startReplaceGroup(-1117888458);
                    String strStringResource4 = StringResources.stringResource(composerImpl3, R.string.action_next);
                    androidx.compose.ui.graphics.vector.ImageVector stepIcon = h9.q1_2.a();
                    composerImpl3.startReplaceGroup(-2114263664);
                    // Only text is compared; the states given to SubmitNameAction are final fields
                    // of this instance.
                    boolean zChanged2 = composerImpl3.changed(this.text);
                    Object objRememberedValue4 = composerImpl3.rememberedValue();
                    if (zChanged2 || objRememberedValue4 == objEmpty) {
                        // Receives text, firstInput, pendingState, stepper and step. How step
                        // advances from 1 is decided inside that action.
                        objRememberedValue4 = new SubmitNameAction(this.text, this.firstInput, this.pendingState, this.stepper, this.step);
                        composerImpl3.updateRememberedValue(objRememberedValue4);
                    }
                    composerImpl3.endReplaceGroup();
                    UiComponents.SelectedOptionCard(strStringResource4, (kotlin.jvm.functions.Function0) objRememberedValue4, null, stepIcon, 0L, 0L, 0.0f, false, composerImpl3, 0, 244);
                    composerImpl3.endReplaceGroup();
                }
                // Closes the outer step-1 group after whichever inner group ran, so the group
                // starts and ends stay balanced.
                composerImpl3.endReplaceGroup();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
