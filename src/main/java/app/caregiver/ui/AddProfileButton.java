package app.caregiver.ui;

import com.jalrolio.midosisoffline.R;

import app.callbacks.Callback;
import app.callbacks.CaregiverActionCallback;
import app.compose.ButtonColorsKt;
import app.compose.ComposeNodeUpdater;
import app.compose.OutlinedButtonColorsKt;
import app.ui.ColorPalette;
import app.ui.StringResourcesKt;
import app.ui.UiComponentsKt;
import app.worker.BooleanState;
import app.worker.ComposerEmpty;

/**
 * Renders the add-profile chip. When enabledState is false, the label gets the pro badge appended
 * and the muted color and other icon are used. The same click callback is built in both cases.
 */
public final class AddProfileButton implements ma.e_2 {
    public final BooleanState enabledState;
    public final Callback onClick;
    public final f2.a1_2 nameState;
    public final f2.a1_2 emailState;
    public final f2.a1_2 phoneState;
    public final f2.a1_2 notesState;

    public AddProfileButton(f2.a1_2 enabledState, Callback onClick, f2.a1_2 nameState, f2.a1_2 emailState, f2.a1_2 phoneState, f2.a1_2 notesState) {
        this.enabledState = enabledState;
        this.onClick = onClick;
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.notesState = notesState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f2.m_2 composer = (f2.m_2) obj;
        f2.q_2 composerImpl;
        // Skip when the composer reports nothing changed
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (f2.q_2) composer).x()) {
            composerImpl.L();
        } else {
            final BooleanState enabled = this.enabledState;
            String label;
            if ((Boolean) enabled.getValue()) {
                f2.q_2 group = (f2.q_2) composer;
                label = ComposeNodeUpdater.stringInGroup(group, 1563386090, R.string.profiles_add_button, group, false);
            } else {
                f2.q_2 group = (f2.q_2) composer;
                // Q here pairs with the p(false) below. Keep both on this path together.
                group.Q(1563476765);
                // For example, an add label "Add" and a badge "Pro" give "Add (Pro)".
                label = StringResourcesKt.b(group, R.string.profiles_add_button) + " (" + StringResourcesKt.b(group, R.string.pro_badge) + ")";
                group.p(false);
            }

            e3.f_2 icon = ((Boolean) enabled.getValue()).booleanValue() ? ButtonColorsKt.a() : OutlinedButtonColorsKt.a();
            long color = ((Boolean) enabled.getValue()).booleanValue() ? ColorPalette.accent : ColorPalette.muted;

            f2.q_2 impl = (f2.q_2) composer;
            impl.Q(-1335027143);
            // Only enabledState and onClick are compared. The name, email, phone and notes states
            // are captured as they were when the callback was first built and remembered.
            boolean changed = impl.f(enabled) | impl.f(this.onClick);
            Object remembered = impl.G();
            if (changed || remembered == ComposerEmpty.a) {
                CaregiverActionCallback action = new CaregiverActionCallback(this.onClick, this.enabledState, this.nameState, this.emailState, this.phoneState, this.notesState, 3);
                impl.a0(action);
                remembered = action;
            }
            Callback clickAction = (Callback) remembered;
            impl.p(false);
            UiComponentsKt.showTonalChip(label, clickAction, null, icon, color, 0L, 0.0F, false, impl, 0, 228);
        }
        return y9.p_2.a;
    }
}
