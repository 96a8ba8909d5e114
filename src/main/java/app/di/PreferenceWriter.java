/*
 * Applies one boolean settings change chosen by index: sound or vibrate on the shared
 * SettingsState, Drive auto-sync or Wi-Fi-only with both Drive schedulers told, or the
 * confirm-exit flag in SharedPreferences and its flow. Every case casts the argument to Boolean,
 * so a non-Boolean throws ClassCastException and null throws NullPointerException. Each case
 * returns Unit.
 */
package app.di;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

import app.dose.model.SettingsState;

import prefs.PrefsHolder;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PreferenceWriter implements Function1 {
    public final int index;
    public final AppContainer appContainer;

    public PreferenceWriter(AppContainer appContainer, int index) {
        this.index = index;
        this.appContainer = appContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Sound and vibrate edit the one SettingsState held by the container, and
                // persist() is called after the field write so the new value is the one saved.
                SettingsState settingsState = this.appContainer.proState;
                settingsState.sound = booleanValue;
                settingsState.persist();
                break;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                SettingsState settingsState2 = this.appContainer.proState;
                settingsState2.vibrate = booleanValue2;
                settingsState2.persist();
                break;
            case 2:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                AppContainer appContainer = this.appContainer;
                // The Drive preference is written before onSettingsChanged and update(true, true)
                // run, so both schedulers are called only after the new value is stored; the
                // Wi-Fi-only case below keeps the same order.
                appContainer.drivePrefs.setAutoSync(booleanValue3);
                appContainer.driveAutoSyncScheduler.onSettingsChanged();
                appContainer.driveSyncScheduler.update(true, true);
                break;
            case 3:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                AppContainer appContainer2 = this.appContainer;
                appContainer2.drivePrefs.setWifiOnly(booleanValue4);
                appContainer2.driveAutoSyncScheduler.onSettingsChanged();
                appContainer2.driveSyncScheduler.update(true, true);
                break;
            // Any index other than 0 to 3, including negatives, writes the confirm-exit flag.
            default:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                // The value is written with apply, which commits asynchronously. It is then
                // set on the flow, so the switch shows it at once.
                PrefsHolder prefsHolder = this.appContainer.preferences;
                ((SharedPreferences) prefsHolder.preferences).edit().putBoolean("confirm_exit_enabled", booleanValue5).apply();
                ((MutableStateFlow) prefsHolder.flow).setValue((Boolean) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
