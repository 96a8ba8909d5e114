package app.caregiver.ui;

public final class BackupLauncherAction implements ma.a_2 {
    public final int variant;
    public final String message;
    public final d.j launcher;
    public final f2.a1_2 password;
    public final f2.a1_2 errorVisible;
    public final f2.a1_2 errorMessage;

    public BackupLauncherAction(String str, d.j launcher, f2.a1_2 mutableState, f2.a1_2 mutableState2, f2.a1_2 mutableState3, int i) {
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
                    this.launcher.a("MiDosisBackup.mdbackup");
                }
                break;
            default:
                if (((String) this.password.getValue()).length() < 6) {
                    DataToolsScreens.setStateValue(this.errorVisible, true);
                    this.errorMessage.setValue(this.message);
                } else {
                    this.launcher.a(new String[]{"*/*"});
                }
                break;
        }
        return y9.p_2.a;
    }
}
