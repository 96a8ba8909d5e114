/*
 * Composable content for the add-profile chip. It takes a Composer and the changed bits, then
 * either skips or builds a label, icon and color from enabledState and shows them with
 * SurfaceCardsKt.showTonalChip. When disabled, the pro-badge string is appended in parentheses,
 * and UnlockIconProvider's icon and the secondary text color are used. The click callback is a
 * CaregiverActionCallback kept in the composer's remembered slot.
 */
package app.caregiver.ui;

import com.jalrolio.midosisoffline.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.callbacks.CaregiverActionCallback;
import app.ui.StringResources;
import app.ui.SurfaceCardsKt;
import app.ui.theme.AppColors;
import app.ui.theme.UnlockIconProvider;
import app.worker.ComposeNodeUpdater;
import app.worker.ComposerEmpty;
import kotlin.jvm.functions.Function0;

public final class AddProfileButton implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState<Boolean> enabledState;
    public final Function0<kotlin.Unit> onClick;
    public final MutableState<String> nameState;
    public final MutableState<String> emailState;
    public final MutableState<String> phoneState;
    public final MutableState<String> notesState;

    public AddProfileButton(MutableState<Boolean> enabledState, Function0<kotlin.Unit> onClick, MutableState<String> nameState, MutableState<String> emailState, MutableState<String> phoneState, MutableState<String> notesState) {
        this.enabledState = enabledState;
        this.onClick = onClick;
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.notesState = notesState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Skip when the composer reports nothing changed
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            final MutableState<Boolean> enabled = this.enabledState;
            String label;
            // enabledState must hold a non-null Boolean. It is read here and again for the icon
            // and color, so all three choices follow the same value within one pass.
            if ((Boolean) enabled.getValue()) {
                Composer group = (Composer) composer;
                // Enabled path: the label is the plain add-profile string, fetched inside a group
                // keyed 1563386090.
                label = ComposeNodeUpdater.stringResourceInGroup(group, 1563386090, R.string.profiles_add_button, group, false);
            } else {
                Composer group = (Composer) composer;
                // The group started here pairs with the end below. Keep both on this path together.
                group.startReplaceGroup(1563476765);
                // Example: if the two strings were A and B, the label is "A (B)".
                label = StringResources.get(group, R.string.profiles_add_button) + " (" + StringResources.get(group, R.string.pro_badge) + ")";
                group.endReplaceGroup();
            }

            ImageVector icon = ((Boolean) enabled.getValue()).booleanValue() ? f9.z_2.a() : UnlockIconProvider.INSTANCE.icon();
            long color = ((Boolean) enabled.getValue()).booleanValue() ? AppColors.accent : AppColors.textSecondary;

            Composer impl = (Composer) composer;
            impl.startReplaceGroup(-1335027143);
            // The single | makes changed() run for onClick even when enabled already changed, so
            // both checks consume their slots on every pass.
            boolean changed = impl.changed(enabled) | impl.changed(this.onClick);
            Object remembered = impl.rememberedValue();
            // A new callback is built only on the first pass, when the slot still holds
            // ComposerEmpty.marker, or after enabledState or onClick changes. Otherwise the stored
            // one is reused.
            if (changed || remembered == ComposerEmpty.marker) {
                // The four text states are passed along but not compared above, so a new nameState
                // alone does not rebuild the callback.
                CaregiverActionCallback action = new CaregiverActionCallback(this.onClick, this.enabledState, this.nameState, this.emailState, this.phoneState, this.notesState, 3);
                impl.updateRememberedValue(action);
                remembered = action;
            }
            @SuppressWarnings("unchecked") Function0<kotlin.Unit> clickAction = (Function0<kotlin.Unit>) remembered;
            // Closes the group opened at -1335027143 before the chip call, so the chip is emitted
            // outside it.
            impl.endReplaceGroup();
            SurfaceCardsKt.showTonalChip(label, clickAction, null, icon, color, 0L, 0.0F, false, impl, 0, 228);
        }
        return kotlin.Unit.INSTANCE;
    }
}
