/*
 * Tests that the direct update manager offers only a manifest signed with the given Ed25519 key
 * and newer than the running version, and that a download must match the manifest's SHA-256. A key
 * pair generated for each test instance signs the canonical manifest message, and its raw public
 * key in hex is handed to the manager. FixedAnswerTransport from the licence tests serves the
 * manifest JSON with a chosen HTTP code.
 */
package com.jalrolio.midosisoffline.update

import com.jalrolio.midosisoffline.license.FixedAnswerTransport
import com.jalrolio.midosisoffline.security.Ed25519Verifier
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

/** Update manifests signed with a key made here for the test (the app's own key is not at hand). */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
    /**
     * The encoded Ed25519 public key ends in the 32 raw key bytes; takeLast keeps those, giving 64
     * lowercase hex characters.
     */
    private val publicHex = keys.public.encoded.takeLast(32).joinToString("") { "%02x".format(it) }

    private fun sign(message: ByteArray): String =
        Base64.getUrlEncoder().encodeToString(Signature.getInstance("Ed25519").run { initSign(keys.private); update(message); sign() })

    private fun manifestJson(versionCode: Int, sha256: String, url: String = "https://updates.example/app.apk"): String {
        val manifest = UpdateManifest(versionCode, "2.0", sha256, url, "", "")
        // The signature covers the canonical message built from the manifest, whose last two
        // fields are empty; those fields are left out of the JSON.
        val signature = sign(DirectUpdateManager.canonicalManifestMessage(manifest).toByteArray())
        return JSONObject(mapOf("versionCode" to versionCode, "versionName" to "2.0", "sha256" to sha256, "downloadUrl" to url, "signature" to signature)).toString()
    }

    private fun check(json: String, code: Int = 200) =
        runBlocking { DirectUpdateManager(FixedAnswerTransport(code, json), publicHex, currentVersionCode = 12).checkForUpdate() }

    @Test
    fun theVerifierAcceptsOnlyTheSignedMessage() {
        val signature = Base64.getUrlDecoder().decode(sign("hola".toByteArray()))
        assertTrue(Ed25519Verifier.verifyHexKey(publicHex, "hola".toByteArray(), signature))
        assertFalse(Ed25519Verifier.verifyHexKey(publicHex, "hola!".toByteArray(), signature))
        // A key that is not valid hex gives false rather than an exception.
        assertFalse(Ed25519Verifier.verifyHexKey("zz", "hola".toByteArray(), signature))
    }

    @Test
    fun aSignedNewerManifestIsOfferedAndAnythingElseIsNot() {
        val sha = "a".repeat(64)
        assertTrue(check(manifestJson(13, sha)) is UpdateCheckResult.UpdateAvailable)
        assertEquals(UpdateCheckResult.UpToDate, check(manifestJson(12, sha)))
        // Changing the version name or the URL after signing fails verification, so both are part
        // of the signed message.
        assertEquals(UpdateCheckResult.InvalidSignature, check(manifestJson(13, sha).replace("\"2.0\"", "\"2.1\"")))
        assertEquals(UpdateCheckResult.InvalidSignature, check(manifestJson(13, sha, "https://elsewhere.example/app.apk")))
        // An empty object is reported as malformed; a non-200 answer is reported as HTTP_ plus its
        // code.
        assertEquals(UpdateCheckResult.Error("MALFORMED_MANIFEST"), check("{}"))
        assertEquals(UpdateCheckResult.Error("HTTP_503"), check("", 503))
    }

    @Test
    fun theDownloadedFileMustMatchTheManifestHash() {
        val file = File.createTempFile("update", ".apk").apply { writeText("apk") }
        val sha = DirectUpdateManager.sha256File(file)
        // An uppercase hash is accepted, so the comparison ignores case.
        assertTrue(DirectUpdateManager.verifyFileSha256(file, sha.uppercase()))
        assertFalse(DirectUpdateManager.verifyFileSha256(file, "0".repeat(64)))
    }
}
