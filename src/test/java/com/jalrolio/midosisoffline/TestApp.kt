package com.jalrolio.midosisoffline

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.license.RefusingApiTransport
import com.jalrolio.midosisoffline.license.TrialManager
import com.jalrolio.midosisoffline.security.InMemorySecureStore
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The application under test, with the database singleton of an earlier test forgotten and the onboarding seen. */
fun freshApp(onboardingDone: Boolean = true): MiDosisApp {
    MiDosisDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val app: MiDosisApp = ApplicationProvider.getApplicationContext()
    app.getSharedPreferences(MainActivity.PREFS_ONBOARDING, 0).edit().putBoolean(MainActivity.KEY_ONBOARDING_DONE, onboardingDone).commit()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    hostDevice(app)
    return app
}

/** Runs the main looper until [condition] holds; the receiver works on a background dispatcher. */
fun eventually(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue("condition not reached in time", condition())
}

/**
 * Moves the trial's clock past its fourteen days. The Keystore is missing here, so the container's
 * trial keeps no record: its manager is replaced by one on a store that keeps it, told to proState.
 */
fun MiDosisApp.endTrial() {
    val container = appContainer()
    var now = System.currentTimeMillis()
    container.trialManager = TrialManager(InMemorySecureStore(), { "device-1" }, RefusingApiTransport(), clock = { now }, onTrialActiveChanged = container.proState::onTrialActiveChanged)
    now += TrialManager.TRIAL_DURATION_MS + 1
    container.trialManager.evaluateLocal()
}
