/*
 * Copies a fixed string to the system clipboard, then resets a boolean state to false and posts a
 * message into another state. Mode 0 labels the clip MiDosisCaregiver and resets the flag through
 * CaregiverScreens.setToggleState. Any other mode labels it MiDosisRecoveryKey and resets it
 * through DataToolsScreens.setStateValue. Apart from that, both branches run the same steps in the
 * same order.
 */
package app.caregiver.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.ui.CaregiverScreens;

public final class ClipboardCopyAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Context context;
    public final String clipText;
    public final String message;
    public final androidx.compose.runtime.MutableState state;
    public final androidx.compose.runtime.MutableState messageState;

    public ClipboardCopyAction(Context context, String str, String str2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int mode) {
        this.mode = mode;
        this.context = context;
        this.clipText = str;
        this.message = str2;
        this.state = mutableState;
        this.messageState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (mode) {

            case 0: {
                ClipboardManager clipboardManager;
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The instanceof test
                // treats a null or unexpected service as absent instead of throwing on a cast.
                Object systemService = context.getSystemService("clipboard");
                if (systemService instanceof ClipboardManager) {
                    clipboardManager = (ClipboardManager) systemService;
                } else {
                    clipboardManager = null;
                }
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("MiDosisCaregiver", clipText));
                }
                // The state reset and the message run even when no clipboard manager was found, so
                // the message appears whether or not the text was copied.
                CaregiverScreens.setToggleState(state, false);
                messageState.setValue(message);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                ClipboardManager clipboardManager2;
                Object systemService2 = context.getSystemService("clipboard");
                if (systemService2 instanceof ClipboardManager) {
                    clipboardManager2 = (ClipboardManager) systemService2;
                } else {
                    clipboardManager2 = null;
                }
                if (clipboardManager2 != null) {
                    // Only the clip label differs from mode 0; the copied text is the same stored
                    // clipText.
                    clipboardManager2.setPrimaryClip(ClipData.newPlainText("MiDosisRecoveryKey", clipText));
                }
                DataToolsScreens.setStateValue(state, false);
                messageState.setValue(message);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
