/*
 * Tests the update check started from the settings item against an HttpServer on localhost. serve
 * starts the server on a free port and replaces the container's updateManager with a
 * DirectUpdateManager that trusts this test's Ed25519 public key. signedManifest signs
 * DirectUpdateManager's canonical message for a manifest and serves the fields as JSON. The
 * companion's URL handler sends every https request to the current server, so the download URL
 * named in the manifest reaches the same server. Three outcomes are checked: with updateManager
 * left as the container built it the check shows the error body, a signed newer version ends in an
 * installer intent, and a mismatched version name gets the invalid signature message.
 */
package com.jalrolio.midosisoffline

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.jalrolio.midosisoffline.license.HttpDirectApiTransport
import com.jalrolio.midosisoffline.update.DirectUpdateManager
import com.jalrolio.midosisoffline.update.UpdateManifest
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64

/**
 * The update from the settings' update item. A test server on localhost stands in for the
 * update server; its manifests are signed with a key made here, as UpdateTest does.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = freshApp()
    /**
     * A new key pair per test, so the app verifies only against this test's key.
     */
    private val keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
    /**
     * The X.509 encoding of an Ed25519 public key ends with the 32 raw key bytes, so this gives 64
     * hex characters.
     */
    private val publicHex = keys.public.encoded.takeLast(32).joinToString("") { "%02x".format(it) }
    /**
     * These bytes only need to match the manifest's sha256; nothing ever installs them.
     */
    private val apk = "not really an apk".toByteArray()
    private var server: HttpServer? = null

    /**
     * Stops without delay; returns Unit when serve was never called.
     */
    @After
    fun stop() = server?.stop(0) ?: Unit

    /** Serves [manifest] and the APK on localhost; the manifest's https origin is routed there. */
    private fun serve(manifest: String) {
        // Port 0 lets the system pick a free port.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // One handler at the root: the manifest path gets the manifest, and every other path,
            // the redirected download included, gets the APK bytes.
            createContext("/") { exchange ->
                val body = if (exchange.requestURI.path == "/api/updates/latest") manifest.toByteArray() else apk
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // Kept in the companion because the https handler is process-wide and must reach this
        // test's server.
        port = server!!.address.port
        // Set before the activity launches, so the settings screen uses this manager.
        app.appContainer().updateManager = DirectUpdateManager(HttpDirectApiTransport(), publicHex, "http://localhost:$port")
    }

    private fun signedManifest(versionName: String = "2.0"): String {
        val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        // The signed manifest always says "2.0"; the JSON carries the versionName argument, so any
        // other value makes the served fields differ from what was signed.
        val manifest = UpdateManifest(13, "2.0", sha, "https://updates.example/app.apk", "", "")
        val signature = Base64.getUrlEncoder().encodeToString(
            Signature.getInstance("Ed25519").run { initSign(keys.private); update(DirectUpdateManager.canonicalManifestMessage(manifest).toByteArray()); sign() },
        )
        return JSONObject(mapOf("versionCode" to 13, "versionName" to versionName, "sha256" to sha, "downloadUrl" to manifest.downloadUrl, "signature" to signature)).toString()
    }

    private fun checkForUpdates(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_OPEN_ROUTE, "settings"))
        // Clicking the update item's subtitle starts the check.
        compose.onNodeWithText(app.getString(R.string.settings_update_subtitle)).performScrollTo().performClick()
        return scenario
    }

    private fun waitForText(id: Int, vararg args: Any) {
        val text = app.getString(id, *args)
        // Polls for up to 30 seconds because the check makes real requests to the local server.
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withNoServerTheCheckShowsTheError() {
        checkForUpdates().use { waitForText(R.string.update_error_body) }
    }

    @Test
    fun aSignedNewerVersionIsDownloadedVerifiedAndHandedToTheInstaller() {
        serve(signedManifest())
        // The shadow reports that package installs may be requested, so the flow can hand the file
        // to the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        checkForUpdates().use { scenario ->
            waitForText(R.string.update_available_body, "2.0")
            compose.onNodeWithText(app.getString(R.string.update_download_install_button)).performClick()
            var started: Intent? = null
            compose.waitUntil(30_000) {
                // nextStartedActivity consumes what it returns, so the first non-null intent is
                // kept across polls.
                scenario.onActivity { started = started ?: shadowOf(it).nextStartedActivity }
                started != null
            }
            assertEquals(Intent.ACTION_VIEW, started!!.action)
            assertEquals("application/vnd.android.package-archive", started!!.type)
        }
    }

    @Test
    fun aBadSignatureIsRefused() {
        // The signature covers "2.0" but the JSON says "2.1", so verification must fail.
        serve(signedManifest(versionName = "2.1"))
        checkForUpdates().use { waitForText(R.string.update_invalid_signature) }
    }

    companion object {
        /**
         * Written by the test thread and read by the threads that open connections.
         */
        @Volatile
        private var port = 0

        init {
            // The manifest's download origin (https://updates.example/) is fixed in the code;
            // here its requests go to the test server.
            runCatching {
                // URL accepts this factory only once per JVM and throws an Error after that;
                // runCatching keeps loading the class when a factory is already set.
                URL.setURLStreamHandlerFactory { protocol ->
                    if (protocol != "https") null else object : URLStreamHandler() {
                        // Protocols other than https get null and keep the default handlers; for
                        // https, url.file keeps the path and query while the scheme, host and port
                        // are replaced.
                        override fun openConnection(url: URL): URLConnection = URL("http", "localhost", port, url.file).openConnection()
                    }
                }
            }
        }
    }
}
