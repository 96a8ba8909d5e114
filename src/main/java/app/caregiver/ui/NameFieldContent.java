/*
 * Renders a title icon button for a name field (mode 0) or a notes field (any other mode) and
 * wires its tap to a NameFieldAction. Inside a replace group, the action is remembered and rebuilt
 * only when the launcher instance, the text or the label changes, so repeated recompositions hand
 * the button the same callback object. When Compose reports nothing changed and skipping is
 * allowed, the whole body is skipped.
 */
package app.caregiver.ui;

import androidx.activity.compose.ManagedActivityResultLauncher;
import app.ui.AddDictateScreens;

public final class NameFieldContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String label;
    public final ManagedActivityResultLauncher owner;
    public final String text;
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.runtime.MutableState errorState;

    public NameFieldContent(int mode, ManagedActivityResultLauncher owner, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState errorState, String label, String text) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits equal 2 and the composer is skipping, the previous output
                // stands and nothing is recomposed. Any other flag value always runs the body.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer) composer;
                // The group key differs between the two modes, which keeps their remembered values
                // apart.
                composerImpl2.startReplaceGroup(-1347355067);
                // Owner is compared by identity, and text and label by equality. state and
                // errorState are not keys, so passing new state objects with the same owner, text
                // and label keeps the old action bound to the old states.
                boolean changed = composerImpl2.changedInstance(owner) | composerImpl2.changed(text);
                String label = this.label;
                boolean changed2 = changed | composerImpl2.changed(label);
                Object rememberedValue = composerImpl2.rememberedValue();
                // A new action is built when any key changed or when the remembered slot equals
                // f2.l_2.a.
                if (changed2 || rememberedValue == f2.l_2.a) {
                    // Mode 0 here produces a NameFieldAction of mode 0, which targets the name
                    // field.
                    NameFieldAction nameFieldAction = new NameFieldAction(0, owner, state, errorState, this.label, text);
                    // Storing it makes the next recomposition get this same object back from
                    // rememberedValue.
                    composerImpl2.updateRememberedValue(nameFieldAction);
                    rememberedValue = nameFieldAction;
                }
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) rememberedValue;
                // The group is closed before the button call, so the button's own slots sit
                // outside it.
                composerImpl2.endReplaceGroup();
                // The label is both the button text and a remember key. The trailing 0 is passed
                // as the button's changed flags.
                AddDictateScreens.showTitleIconButton(label, callback, composerImpl2, 0);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // Same skip check as in mode 0.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer composerImpl3 = (androidx.compose.runtime.Composer) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                androidx.compose.runtime.Composer composerImpl4 = (androidx.compose.runtime.Composer) composer2;
                // Uses a key separate from mode 0's group.
                composerImpl4.startReplaceGroup(395104523);
                boolean changed3 = composerImpl4.changedInstance(owner) | composerImpl4.changed(text);
                String label2 = this.label;
                boolean changed4 = changed3 | composerImpl4.changed(label2);
                Object rememberedValue2 = composerImpl4.rememberedValue();
                if (changed4 || rememberedValue2 == f2.l_2.a) {
                    // Built with mode 1, so this action targets the notes field; the remember keys
                    // are the same three as in mode 0.
                    NameFieldAction nameFieldAction2 = new NameFieldAction(1, owner, state, errorState, this.label, text);
                    composerImpl4.updateRememberedValue(nameFieldAction2);
                    rememberedValue2 = nameFieldAction2;
                }
                kotlin.jvm.functions.Function0 callback2 = (kotlin.jvm.functions.Function0) rememberedValue2;
                composerImpl4.endReplaceGroup();
                AddDictateScreens.showTitleIconButton(label2, callback2, composerImpl4, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
