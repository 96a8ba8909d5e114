package sync

import app.di.AppContainer

/**
 * The Drive section's switches (QuameRexContent 2): [kind] 2 auto sync, 3 Wi-Fi only; the setting is
 * stored (DrivePrefs) and the auto sync's job kept in step (DriveSyncScheduler).
 */
class SyncSettingToggle(private val manager: AppContainer, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (kind == 2) manager.drivePrefs.autoSync = checked else manager.drivePrefs.wifiOnly = checked
        manager.driveSyncScheduler.update(manager.proState.isPro.value, manager.driveAuthManager.session.value.connected)
    }
}
