/*
 * Tests the trial countdown and direct licence activation against an in-memory secure store, a
 * settable clock and a transport that gives a fixed answer. Each TrialManager that trial() builds
 * reads the same store, so building a new one after moving now acts as a later launch.
 * FixedAnswerTransport records each request's URL and body, so tests can check what was sent, or
 * that nothing was.
 */
package com.jalrolio.midosisoffline.license

import com.jalrolio.midosisoffline.security.InMemorySecureStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A server that answers every request with [code] and [body]. */
class FixedAnswerTransport(private val code: Int, private val body: String) : DirectApiTransport {
    val requests = mutableListOf<Pair<String, String>>()
    override fun postJson(url: String, body: String) = LicenseServerResponse(code, this.body).also { requests += url to body }
    /**
     * GET requests are recorded with an empty body.
     */
    override fun getJson(url: String, noCache: Boolean) = LicenseServerResponse(code, body).also { requests += url to "" }
}

class TrialAndLicenseTest {
    private val day = TrialManager.DAY_MS
    private val store = InMemorySecureStore()
    /**
     * The clock lambda reads this field on every call, so moving it between constructions moves
     * the manager's notion of time.
     */
    private var now = 1_800_000_000_000L

    /**
     * By default the server answers 500, so only local state decides the trial.
     */
    private fun trial(transport: DirectApiTransport = FixedAnswerTransport(500, "")) =
        TrialManager(store, { "device-1" }, transport, clock = { now })

    @Test
    fun trialRunsFourteenDaysFromTheFirstLaunchThenExpires() {
        assertEquals(TrialState(true, false, false, 14, now), trial().state.value)
        // 13 days plus 1 ms into a 14-day trial leaves 1 day remaining; one more day reaches 0 and
        // expiry.
        now += 13 * day + 1
        assertEquals(1, trial().state.value.daysRemaining)
        now += day
        val expired = trial().state.value
        assertTrue(expired.isExpired && !expired.isActive && expired.daysRemaining == 0)
    }

    @Test
    fun aClockSetBackEndsTheTrialForGood() {
        trial()
        // Setting the clock back by more than the tolerance marks tampering. Moving it forward
        // again past the original time still does not clear the mark or restore the trial.
        now -= TrialManager.CLOCK_ROLLBACK_TOLERANCE_MS + 1
        assertTrue(trial().state.value.clockTampered)
        now += 2 * TrialManager.CLOCK_ROLLBACK_TOLERANCE_MS
        val later = trial().state.value
        assertTrue(later.clockTampered && !later.isActive && later.daysRemaining == 0)
    }

    @Test
    fun theServerCanShortenTheTrialButNotExtendIt() = runBlocking {
        trial()
        // The server saw the device 10 days earlier, so 14 - 10 = 4 days remain.
        val earlier = FixedAnswerTransport(200, """{"firstSeenAt": ${now - 10 * day}, "serverNow": $now}""")
        assertEquals(4, trial(earlier).syncWithServer(force = true).daysRemaining)
        // The POST body carries the device id from the supplier lambda.
        assertEquals("device-1", extractJsonString(earlier.requests.single().second, "deviceId"))
        // A server start 5 days in the future is ignored: the earlier start stays, and 4 days
        // remain.
        val later = FixedAnswerTransport(200, """{"firstSeenAt": ${now + 5 * day}, "serverNow": $now}""")
        assertEquals(4, trial(later).syncWithServer(force = true).daysRemaining)
    }

    @Test
    fun licenceKeysAreCheckedBeforeTheServerIsAsked() = runBlocking {
        val server = FixedAnswerTransport(200, """{"valid": true}""")
        val manager = DirectLicenseManager(store, { "device-1" }, server)
        assertEquals(LicenseActivationResult.InvalidFormat, manager.activate("  "))
        assertEquals(LicenseActivationResult.InvalidFormat, manager.activate("https://example.org/?key=nothing"))
        // The key is shaped like a real one, MIDO- plus a base64url payload, a dot and a 64-byte
        // signature, but the all-zero signature fails verification.
        val unsigned = "MIDO-" + java.util.Base64.getUrlEncoder().encodeToString("L-1|midosis|lifetime|3|1".toByteArray()) +
            "." + java.util.Base64.getUrlEncoder().encodeToString(ByteArray(64))
        assertEquals(LicenseActivationResult.InvalidSignature, manager.activate(unsigned))
        // Neither the format nor the signature rejection reached the server.
        assertTrue(server.requests.isEmpty())
        assertFalse(manager.state.value.isActive)
    }

    @Test
    fun aStoredLicenceThatNoLongerVerifiesIsDropped() {
        // A stored record whose key does not verify is deleted when the manager is constructed.
        store.put("direct_license_record_v1", "MIDO-abc.def\nL-1\n1\n2\n1\n3")
        val manager = DirectLicenseManager(store, { "device-1" })
        assertFalse(manager.state.value.isActive)
        assertEquals(null, store.get("direct_license_record_v1"))
    }
}
