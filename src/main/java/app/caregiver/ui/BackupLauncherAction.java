/*
 * Click handler for the backup screens that checks the password state before it starts an
 * activity-result launcher. A password that is too short is handled without launching:
 * errorVisible is set through DataToolsScreens.setStateValue and message is copied into
 * errorMessage. Otherwise variant 0 launches with a fixed file-name string, and every other
 * variant launches with a one-element array holding a wildcard MIME type.
 */
package app.caregiver.ui;

public final class BackupLauncherAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Chosen at construction. 0 takes the file-name launch, and any other value takes the
     * type-array launch.
     */
    public final int variant;
    /**
     * Error text stored into errorMessage when the length check fails; both variants use it.
     */
    public final String message;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState password;
    public final androidx.compose.runtime.MutableState errorVisible;
    public final androidx.compose.runtime.MutableState errorMessage;

    public BackupLauncherAction(String str, androidx.activity.result.ActivityResultLauncher launcher, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, int i) {
        this.variant = i;
        this.message = str;
        this.launcher = launcher;
        this.password = mutableState;
        this.errorVisible = mutableState2;
        this.errorMessage = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The backup password needs at least six characters.
                if (((String) this.password.getValue()).length() < 6) {
                    DataToolsScreens.setStateValue(this.errorVisible, true);
                    this.errorMessage.setValue(this.message);
                } else {
                    this.launcher.launch("MiDosisBackup.mdbackup");
                }
                break;
            default:
                // Same length rule as variant 0: a five-character password, for example, shows the
                // error and never reaches the launcher.
                if (((String) this.password.getValue()).length() < 6) {
                    DataToolsScreens.setStateValue(this.errorVisible, true);
                    this.errorMessage.setValue(this.message);
                } else {
                    this.launcher.launch(new String[]{"*/*"});
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
