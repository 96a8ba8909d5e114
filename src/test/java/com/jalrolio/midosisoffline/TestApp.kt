package com.jalrolio.midosisoffline

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import app.ui.generateQrBitmap
import com.jalrolio.midosisoffline.data.db.MiDosisDatabase
import com.jalrolio.midosisoffline.license.RefusingApiTransport
import com.jalrolio.midosisoffline.license.TrialManager
import com.jalrolio.midosisoffline.security.InMemorySecureStore
import java.nio.ByteBuffer
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.Assert.assertTrue
import org.mockito.MockedConstruction
import org.mockito.Mockito
import org.robolectric.Shadows.shadowOf

/** The zone where the run began at noon: doses placed hours from now, or before it, stay on today at any hour of the clock. */
private val noonZone = TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((720 - (System.currentTimeMillis() / 60_000 % 1440).toInt()) * 60))

/** The application under test, in [noonZone], with the database singleton of an earlier test forgotten and the onboarding seen. */
fun freshApp(onboardingDone: Boolean = true): MiDosisApp {
    TimeZone.setDefault(noonZone)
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

/**
 * Hands the QR of [text] to the scanner that [openScanner] opens, as a camera frame given to its
 * analyzer: CameraX binds the analyzer and, with no camera, fails.
 */
fun scanQr(compose: ComposeTestRule, text: String, openScanner: () -> Unit) {
    shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
    Mockito.mockConstruction(ImageAnalysis::class.java).use { analyses: MockedConstruction<ImageAnalysis> ->
        openScanner()
        eventually { compose.waitForIdle(); analyses.constructed().isNotEmpty() }
        val analyzer = Mockito.mockingDetails(analyses.constructed().single()).invocations.single { it.method.name == "setAnalyzer" }.arguments[1]
        (analyzer as ImageAnalysis.Analyzer).analyze(frame(generateQrBitmap(text)))
    }
}

/** A camera frame of [image]: its luminance (Y) plane, the plane the analyzer reads. */
private fun frame(image: Bitmap) = object : ImageProxy {
    val luminance = ByteArray(image.width * image.height) { if (image.getPixel(it % image.width, it / image.width) == Color.BLACK) 0 else -1 }
    override fun getPlanes() = arrayOf(object : ImageProxy.PlaneProxy {
        override fun getRowStride() = image.width
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
    })
    override fun getWidth() = image.width
    override fun getHeight() = image.height
    override fun getFormat() = ImageFormat.YUV_420_888
    override fun close() {}
    override fun getCropRect() = Rect(0, 0, image.width, image.height)
    override fun setCropRect(rect: Rect?) {}
    override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
    override fun getImage(): Image? = null
}
