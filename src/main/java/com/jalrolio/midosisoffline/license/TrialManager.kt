/*
 * Keeps a fixed-length trial per device, persisting first launch, last seen and a clock-tampered
 * flag as a pipe-separated string in the secure store. evaluateLocal runs at construction and on
 * demand: it creates the record if absent, flags backward clock jumps, and publishes the derived
 * TrialState through the flow and the callback. syncWithServer, throttled by a cooldown, posts the
 * local first launch and merges the server's firstSeenAt and serverNow. Both paths end in
 * computeState, so remaining days come from the stored first launch.
 */
package com.jalrolio.midosisoffline.license

import com.jalrolio.midosisoffline.security.SecureKeyValueStore
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Trial engine.
 *
 * The trial record (firstLaunch, lastSeen, clockTampered) is kept in the
 * [SecureKeyValueStore]. Remaining days are always computed from the stored
 * firstLaunch timestamp, and a server sync can move firstLaunch earlier to the
 * server-side firstSeenAt for this device.
 */
class TrialManager(
    private val secureStore: SecureKeyValueStore,
    private val deviceIdProvider: () -> String,
    private val transport: DirectApiTransport = HttpDirectApiTransport(),
    private val apiBaseUrl: String = "https://api.example",
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val onTrialActiveChanged: (Boolean) -> Unit = {},
) {
    // Overwritten by every evaluation or sync; callers see only the read-only view below.
    private val _state = MutableStateFlow(TrialState())
    val state: StateFlow<TrialState> = _state.asStateFlow()

    // Volatile because syncWithServer runs on IO threads; kept only in memory, so a new instance
    // may sync at once.
    @Volatile
    private var lastSyncAttemptMs: Long = 0L

    // Evaluating here means the record exists and state is current before any caller reads it.
    init {
        evaluateLocal()
    }

    fun evaluateLocal(nowMillis: Long = clock()): TrialState {
        // A malformed stored value counts as absent, which restarts the trial at nowMillis.
        val existing = secureStore.get(STORE_KEY_TRIAL)?.let { parseRecord(it) }
        val record = if (existing == null) {
            StoredTrialRecord(firstLaunchMillis = nowMillis, lastSeenMillis = nowMillis, clockTampered = false)
        } else {
            // Tamper check: if current time is materially earlier than the most
            // recently observed time, the system clock was rolled backwards.
            val rolledBack = nowMillis < existing.lastSeenMillis - CLOCK_ROLLBACK_TOLERANCE_MS
            // Tampering is sticky: no later evaluation clears it.
            val tampered = existing.clockTampered || rolledBack
            // lastSeen only advances: stored 1,000,000 with now 900,000 keeps 1,000,000, so later
            // rollbacks are still measured against the highest time seen.
            StoredTrialRecord(
                firstLaunchMillis = existing.firstLaunchMillis,
                lastSeenMillis = maxOf(existing.lastSeenMillis, nowMillis),
                clockTampered = tampered,
            )
        }

        secureStore.put(STORE_KEY_TRIAL, serializeRecord(record))

        val newState = computeState(record, nowMillis)
        _state.value = newState
        // Fires on every evaluation, not only when isActive changes.
        onTrialActiveChanged(newState.isActive)
        return newState
    }

    /**
     * Calls /api/trial/sync to merge local first-launch with the server's
     * firstSeenAt for this deviceId. Throttled by [SYNC_COOLDOWN_MS] unless forced.
     */
    suspend fun syncWithServer(force: Boolean = false): TrialState = withContext(Dispatchers.IO) {
        val now = clock()
        val raw = secureStore.get(STORE_KEY_TRIAL)
        // Same as evaluateLocal: a missing or malformed record is replaced and stored at once.
        val record = raw?.let { parseRecord(it) }
            ?: StoredTrialRecord(firstLaunchMillis = now, lastSeenMillis = now, clockTampered = false).also {
                secureStore.put(STORE_KEY_TRIAL, serializeRecord(it))
            }

        // An attempt at 07:00 makes an unforced call at 10:00 return local state with no request;
        // since the attempt time is set before the request, failures also start the cooldown.
        if (!force && now - lastSyncAttemptMs < SYNC_COOLDOWN_MS) {
            val cached = computeState(record, now)
            _state.value = cached
            onTrialActiveChanged(cached.isActive)
            return@withContext cached
        }
        lastSyncAttemptMs = now

        val payload = buildJsonObject(
            "deviceId" to deviceIdProvider(),
            "localFirstLaunch" to record.firstLaunchMillis,
        )
        // Transport exceptions become null and take the fallback path below.
        val response = runCatching {
            transport.postJson(apiBaseUrl.trimEnd('/') + "/api/trial/sync", payload)
        }.getOrNull()

        if (response != null && response.httpCode in 200..299) {
            val serverFirst = extractJsonLong(response.body, "firstSeenAt")
            val serverNow = extractJsonLong(response.body, "serverNow")

            // The minimum lets the server only move the start earlier; a missing, zero or negative
            // value is ignored.
            val effectiveFirst = if (serverFirst != null && serverFirst > 0) {
                minOf(record.firstLaunchMillis, serverFirst)
            } else record.firstLaunchMillis
            val effectiveNow = if (serverNow != null && serverNow > 0) {
                maxOf(now, serverNow)
            } else now

            // serverNow 10,000,000 and now 9,600,000 differ by 400,000 ms, over the 300,000 ms
            // tolerance, so this is flagged.
            val clockTampered = serverNow != null && serverNow > 0 && now < serverNow - CLOCK_ROLLBACK_TOLERANCE_MS
            val merged = StoredTrialRecord(
                firstLaunchMillis = effectiveFirst,
                lastSeenMillis = maxOf(record.lastSeenMillis, effectiveNow),
                clockTampered = record.clockTampered || clockTampered,
            )
            secureStore.put(STORE_KEY_TRIAL, serializeRecord(merged))
            // Computed at the later of device and server time, so a lagging device clock does not
            // shrink elapsed time.
            val merged_state = computeState(merged, effectiveNow)
            _state.value = merged_state
            onTrialActiveChanged(merged_state.isActive)
            return@withContext merged_state
        }

        // Failures and non-2xx responses leave the record unchanged and report local state.
        val fallback = computeState(record, now)
        _state.value = fallback
        onTrialActiveChanged(fallback.isActive)
        fallback
    }

    private fun computeState(record: StoredTrialRecord, nowMillis: Long): TrialState {
        // Clamped so a first launch in the future counts as zero elapsed.
        val elapsed = (nowMillis - record.firstLaunchMillis).coerceAtLeast(0L)
        val remaining = (TRIAL_DURATION_MS - elapsed).coerceAtLeast(0L)
        val expired = remaining <= 0L
        // Ceiling then clamp: 13.2 days left shows 14, 1 ms left shows 1.
        val daysRemaining = if (expired || record.clockTampered) 0
        else ceil(remaining / DAY_MS.toDouble()).toInt().coerceIn(1, TRIAL_DAYS)

        return TrialState(
            isActive = !record.clockTampered && !expired,
            isExpired = expired,
            clockTampered = record.clockTampered,
            daysRemaining = daysRemaining,
            firstLaunchMillis = record.firstLaunchMillis,
        )
    }

    companion object {
        /** The default trial listener: does nothing. */
        fun onTrialFlag(active: Boolean) = Unit

        private const val STORE_KEY_TRIAL = "direct_trial_record_v1"
        const val TRIAL_DAYS = 14
        const val DAY_MS = 24L * 60L * 60L * 1000L
        const val TRIAL_DURATION_MS = DAY_MS * TRIAL_DAYS
        const val CLOCK_ROLLBACK_TOLERANCE_MS = 5L * 60L * 1000L
        private const val SYNC_COOLDOWN_MS = 6L * 60L * 60L * 1000L

        /**
         * Writes "first|lastSeen|1 or 0"; parseRecord must accept exactly this shape.
         */
        internal fun serializeRecord(record: StoredTrialRecord): String =
            "${record.firstLaunchMillis}|${record.lastSeenMillis}|${if (record.clockTampered) 1 else 0}"

        internal fun parseRecord(raw: String): StoredTrialRecord? {
            val parts = raw.trim().split('|')
            if (parts.size != 3) return null
            val firstLaunch = parts[0].toLongOrNull() ?: return null
            val lastSeen = parts[1].toLongOrNull() ?: return null
            val tampered = parts[2] == "1"
            // Non-positive timestamps reject the whole record.
            if (firstLaunch <= 0L || lastSeen <= 0L) return null
            return StoredTrialRecord(firstLaunch, lastSeen, tampered)
        }
    }
}
