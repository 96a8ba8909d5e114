/*
 * Manages a signed offline license: a key holds a payload and a 64-byte Ed25519 signature that is
 * checked locally, then confirmed by posting the key and a device id to a server verify endpoint.
 * A successful activation is saved as a six-field record in the secure store. On construction and
 * in loadStoredLicense that record is re-read and re-verified offline, and a record that fails is
 * removed. State is published through a StateFlow, and onEntitlementChanged is called whenever
 * entitlement is granted or dropped. revalidateSilently re-posts the saved key at most once per
 * 12-hour cooldown, syncing the seat count or revoking on a REVOKED reply.
 */
package com.jalrolio.midosisoffline.license

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.jalrolio.midosisoffline.security.Ed25519Verifier
import com.jalrolio.midosisoffline.security.SecureKeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale

/**
 * clock supplies millisecond timestamps for the activation time and the revalidation cooldown, and
 * deviceIdProvider is called again on each server request rather than being cached.
 */
class DirectLicenseManager(
    private val secureStore: SecureKeyValueStore,
    private val deviceIdProvider: () -> String,
    private val transport: DirectApiTransport = HttpDirectApiTransport(),
    private val publicKeyHex: String = "",
    private val apiBaseUrl: String = "https://license.example",
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val onEntitlementChanged: (Boolean) -> Unit = {}
) {
    // Paths that grant or drop entitlement replace the whole state; only revalidateSilently copies
    // it to change seatsUsed alone.
    private val _state = MutableStateFlow(DirectLicenseUiState())
    val state: StateFlow<DirectLicenseUiState> = _state.asStateFlow()

    // Volatile so a write made on an IO thread is seen by the next revalidateSilently call on
    // another thread; with a wall-clock time source, the initial 0 lets the first unforced
    // revalidation pass the cooldown.
    @Volatile
    private var lastRevalidateAttemptMs: Long = 0L

    // Loading runs inside the constructor, so state and the entitlement callback are set before
    // any collector reads state.
    init {
        loadStoredLicense()
    }

    // Returns true only if a stored record parses and its key still passes the offline signature
    // and payload checks; no network call is made. seatsUsed comes from the record, while
    // maxDevices comes from the verified payload rather than from the record's saved value.
    fun loadStoredLicense(): Boolean {
        val raw = secureStore.get(STORE_KEY_LICENSE)
        if (raw.isNullOrBlank()) {
            _state.value = DirectLicenseUiState()
            onEntitlementChanged(false)
            return false
        }
        // An unparseable record is deleted so later loads start clean, and entitlement is reported
        // false.
        val stored = parseStoredRecord(raw) ?: run {
            secureStore.remove(STORE_KEY_LICENSE)
            _state.value = DirectLicenseUiState()
            onEntitlementChanged(false)
            return false
        }
        // Re-verifying against publicKeyHex drops a saved key that no longer verifies with the
        // current key, not just a malformed one.
        val payload = parseAndVerifyOffline(stored.key, publicKeyHex)
        if (payload == null) {
            secureStore.remove(STORE_KEY_LICENSE)
            _state.value = DirectLicenseUiState()
            onEntitlementChanged(false)
            return false
        }

        _state.value = DirectLicenseUiState(
            isActive = true,
            lastActiveLicenseId = payload.licenseId,
            seatsUsed = stored.seatsUsed,
            maxDevices = payload.maxDevices
        )
        onEntitlementChanged(true)
        return true
    }

    // Runs on Dispatchers.IO so store and transport calls leave the caller's thread. The steps run
    // in order: format check, offline signature check, then the server check. Nothing is stored
    // unless the server answers 2xx with valid=true.
    suspend fun activate(rawInput: String): LicenseActivationResult = withContext(Dispatchers.IO) {
        val key = extractLicenseKey(rawInput) ?: return@withContext LicenseActivationResult.InvalidFormat
        val payload = parseAndVerifyOffline(key, publicKeyHex) ?: return@withContext LicenseActivationResult.InvalidSignature

        val deviceId = deviceIdProvider()
        // revalidateSilently sends the same three fields; the key sent is the extracted key, not
        // the raw input.
        val requestBody = buildJsonObject(
            "key" to key,
            "deviceId" to deviceId,
            "appVersion" to "1.1.8"
        )

        // Any exception from the transport, such as a connection failure, becomes NetworkError
        // carrying its message instead of escaping the coroutine.
        val responseResult = runCatching {
            transport.postJson(apiBaseUrl.trimEnd('/') + "/api/license/verify", requestBody)
        }

        val response = responseResult.getOrElse { error ->
            return@withContext LicenseActivationResult.NetworkError(error.message)
        }

        when {
            response.httpCode in 200..299 -> {
                // A 2xx body without a readable valid flag is treated the same as valid=false.
                val valid = extractJsonBoolean(response.body, "valid") ?: return@withContext LicenseActivationResult.InvalidSignature
                if (!valid) return@withContext LicenseActivationResult.InvalidSignature

                // A missing seatsUsed defaults to 1, and a missing maxDevices falls back to the
                // signed payload's value.
                val seatsUsed = extractJsonInt(response.body, "seatsUsed") ?: 1
                val maxDevices = extractJsonInt(response.body, "maxDevices") ?: payload.maxDevices

                val stored = StoredDirectLicense(
                    key = key,
                    licenseId = payload.licenseId,
                    issuedAtSeconds = payload.issuedAtSeconds,
                    activatedAtMillis = clock(),
                    seatsUsed = seatsUsed,
                    maxDevices = maxDevices
                )
                // The record is written before state and callback, so a later loadStoredLicense
                // sees this activation.
                secureStore.put(STORE_KEY_LICENSE, serializeStoredRecord(stored))

                // Activation counts as a revalidation attempt, so an unforced revalidateSilently
                // within the next 12 hours does nothing.
                lastRevalidateAttemptMs = clock()
                _state.value = DirectLicenseUiState(
                    isActive = true,
                    lastActiveLicenseId = payload.licenseId,
                    seatsUsed = seatsUsed,
                    maxDevices = maxDevices
                )
                onEntitlementChanged(true)
                return@withContext LicenseActivationResult.Activated(
                    licenseId = payload.licenseId,
                    seatsUsed = seatsUsed,
                    maxDevices = maxDevices
                )
            }

            // The body's code is compared case-insensitively: REVOKED also wipes the local record,
            // while any other code, including none, reports InvalidSignature and leaves storage
            // untouched.
            response.httpCode == 403 -> {
                val code = extractJsonString(response.body, "code").orEmpty().uppercase(Locale.ROOT)
                if (code == "REVOKED") {
                    revokeLocally("REVOKED")
                    return@withContext LicenseActivationResult.Revoked
                }
                if (code == "MAX_DEVICES_REACHED") {
                    val maxDevices = extractJsonInt(response.body, "maxDevices") ?: payload.maxDevices
                    return@withContext LicenseActivationResult.MaxDevicesReached(maxDevices)
                }
                return@withContext LicenseActivationResult.InvalidSignature
            }

            response.httpCode == 429 -> {
                // The retry delay is raised to at least 60 seconds: a reply of 0 or 10 reports 60,
                // while 120 stays 120.
                return@withContext LicenseActivationResult.RateLimited(response.retryAfterSeconds.coerceAtLeast(60))
            }

            response.httpCode == 404 || response.httpCode == 400 -> {
                return@withContext LicenseActivationResult.InvalidSignature
            }

            else -> {
                // Any other status, for example 500, is reported as NetworkError with the text
                // HTTP_500.
                return@withContext LicenseActivationResult.NetworkError("HTTP_${response.httpCode}")
            }
        }
    }

    // Failures never surface: a missing or unparseable record, the cooldown, a transport exception
    // and non-2xx replies other than 403 all return without changing state. Unlike
    // loadStoredLicense, this does not re-verify the signature or remove a bad record.
    suspend fun revalidateSilently(force: Boolean = false) {
        withContext(Dispatchers.IO) {
            val raw = secureStore.get(STORE_KEY_LICENSE) ?: return@withContext
            val stored = parseStoredRecord(raw) ?: return@withContext

            val now = clock()
            // With the 43,200,000 ms cooldown and a last attempt at 0, now=43,199,999 returns
            // early, while now=43,200,000 proceeds; force skips this check.
            if (!force && now - lastRevalidateAttemptMs < REVALIDATE_COOLDOWN_MS) {
                return@withContext
            }
            // The timestamp is set before the request, so a failed request still starts a new
            // cooldown.
            lastRevalidateAttemptMs = now

            val requestBody = buildJsonObject(
                "key" to stored.key,
                "deviceId" to deviceIdProvider(),
                "appVersion" to "1.1.8"
            )

            val response = runCatching {
                transport.postJson(apiBaseUrl.trimEnd('/') + "/api/license/verify", requestBody)
            }.getOrNull() ?: return@withContext

            if (response.httpCode == 403) {
                val code = extractJsonString(response.body, "code").orEmpty().uppercase(Locale.ROOT)
                if (code == "REVOKED") {
                    revokeLocally("REVOKED")
                }
                return@withContext
            }

            if (response.httpCode !in 200..299) {
                return@withContext
            }

            // The valid flag is not read here; a 2xx reply only syncs seatsUsed, and a reply
            // without it changes nothing.
            val seatsUsed = extractJsonInt(response.body, "seatsUsed") ?: return@withContext
            if (seatsUsed == stored.seatsUsed) {
                return@withContext
            }

            // The copy keeps the key and every other field; state is copied too, so isActive and
            // the license id are kept.
            val updated = stored.copy(seatsUsed = seatsUsed)
            secureStore.put(STORE_KEY_LICENSE, serializeStoredRecord(updated))
            _state.value = _state.value.copy(seatsUsed = seatsUsed)
        }
    }

    // Clears the record, resets state to inactive with the note as its message, and reports the
    // loss of entitlement.
    private fun revokeLocally(note: String) {
        secureStore.remove(STORE_KEY_LICENSE)
        _state.value = DirectLicenseUiState(message = note)
        onEntitlementChanged(false)
    }

    companion object {
        /** The default entitlement listener: does nothing. */
        fun onLicenseFlag(active: Boolean) = Unit

        /**
         * Every accepted key, whether stored or entered, must begin with this prefix.
         */
        const val KEY_PREFIX = "MIDO-"
        const val EXPECTED_PRODUCT = "midosis"
        const val EXPECTED_PLAN = "lifetime"
        const val DEFAULT_MAX_DEVICES = 3

        private const val STORE_KEY_LICENSE = "direct_license_record_v1"
        /**
         * 12 × 60 × 60 × 1000 = 43,200,000 ms.
         */
        private const val REVALIDATE_COOLDOWN_MS = 12 * 60 * 60 * 1000L

        /**
         * The token after the prefix must hold exactly one dot with text on both sides: "A.B"
         * passes, while ".B", "A." and "A.B.C" fail. Both parts are base64url-decoded, and a
         * decode error returns null.
         */
        fun parseAndVerifyOffline(licenseKey: String, publicKeyHex: String = ""): DirectLicensePayload? {
            val trimmed = licenseKey.trim()
            if (!trimmed.startsWith(KEY_PREFIX)) return null
            val token = trimmed.removePrefix(KEY_PREFIX)
            val dot = token.indexOf('.')
            if (dot <= 0 || dot >= token.lastIndex || token.indexOf('.', dot + 1) >= 0) return null

            val payloadPart = token.substring(0, dot)
            val signaturePart = token.substring(dot + 1)

            val payloadBytes = runCatching { Base64.getUrlDecoder().decode(payloadPart) }.getOrNull() ?: return null
            val signatureBytes = runCatching { Base64.getUrlDecoder().decode(signaturePart) }.getOrNull() ?: return null
            // Ed25519 signatures are 64 bytes, so any other length is rejected before the verifier
            // runs.
            if (signatureBytes.size != 64) return null

            val signatureValid = Ed25519Verifier.verifyHexKey(
                publicKeyHex,
                payloadBytes,
                signatureBytes
            )
            if (!signatureValid) return null

            // The signature covers the raw payload bytes, so field checks run only on content that
            // has already verified.
            return parseCanonicalPayload(String(payloadBytes, Charsets.UTF_8))
        }

        /**
         * Needs exactly five fields in order: an id of at least 4 characters, then product=, plan=
         * and maxDevices=, then a bare issued-at number. Product and plan must match the constants
         * case-sensitively, maxDevices must be in 1..20 (0 or 21 fail), and issued-at must be
         * positive. No signature check happens here.
         */
        fun parseCanonicalPayload(canonical: String): DirectLicensePayload? {
            val parts = canonical.split(*charArrayOf())
            if (parts.size != 5) return null

            val licenseId = parts[0].trim()
            val product = parts[1].trim()
            val plan = parts[2].trim()
            val maxDevices = parts[3].trim()
            val issuedAt = parts[4].trim()

            if (licenseId.length < 4) return null
            if (!product.startsWith("product=")) return null
            if (!plan.startsWith("plan=")) return null
            if (!maxDevices.startsWith("maxDevices=")) return null

            val productValue = product.removePrefix("product=")
            val planValue = plan.removePrefix("plan=")
            val maxValue = maxDevices.removePrefix("maxDevices=").toIntOrNull() ?: return null
            val issuedValue = issuedAt.toLongOrNull() ?: return null

            if (productValue != EXPECTED_PRODUCT || planValue != EXPECTED_PLAN) return null
            if (maxValue !in 1..20) return null
            if (issuedValue <= 0L) return null

            // canonicalPayload keeps the input text untrimmed.
            return DirectLicensePayload(
                licenseId = licenseId,
                product = productValue,
                plan = planValue,
                maxDevices = maxValue,
                issuedAtSeconds = issuedValue,
                canonicalPayload = canonical
            )
        }

        /**
         * Field positions must stay in step with the indices parseStoredRecord reads; reordering
         * them breaks records already saved.
         */
        internal fun serializeStoredRecord(record: StoredDirectLicense): String {
            return listOf(
                record.key,
                record.licenseId,
                record.issuedAtSeconds.toString(),
                record.activatedAtMillis.toString(),
                record.seatsUsed.toString(),
                record.maxDevices.toString()
            ).joinToString(separator = "\n")
        }

        internal fun parseStoredRecord(raw: String): StoredDirectLicense? {
            val parts = raw.split(*charArrayOf())
            // Parts beyond six are ignored. Fewer parts, a non-numeric number, a key without the
            // prefix or a blank id give null.
            if (parts.size < 6) return null
            val key = parts[0].trim()
            val licenseId = parts[1].trim()
            val issuedAtSeconds = parts[2].trim().toLongOrNull() ?: return null
            val activatedAtMillis = parts[3].trim().toLongOrNull() ?: return null
            val seatsUsed = parts[4].trim().toIntOrNull() ?: return null
            val maxDevices = parts[5].trim().toIntOrNull() ?: return null
            if (!key.startsWith(KEY_PREFIX) || licenseId.isBlank()) return null

            return StoredDirectLicense(
                key = key,
                licenseId = licenseId,
                issuedAtSeconds = issuedAtSeconds,
                activatedAtMillis = activatedAtMillis,
                seatsUsed = seatsUsed,
                maxDevices = maxDevices
            )
        }

        fun extractLicenseKey(input: String?): String? {
            val raw = input?.trim().orEmpty()
            if (raw.isEmpty()) return null

            if (raw.startsWith(KEY_PREFIX)) {
                return raw.replace("".toRegex(), "")
            }

            val lower = raw.lowercase(Locale.ROOT)
            if (lower.startsWith("midosis://") || lower.startsWith("https://") || lower.startsWith("http://")) {
                val queryStart = raw.indexOf('?')
                // There must be a '?' followed by at least one character, and any fragment after
                // '#' is dropped.
                if (queryStart >= 0 && queryStart < raw.lastIndex) {
                    val query = raw.substring(queryStart + 1).substringBefore('#')
                    val params = query.split(*charArrayOf())
                    for (param in params) {
                        val separator = param.indexOf('=')
                        // Parameters with no '=' or an empty name are skipped.
                        if (separator <= 0) continue
                        val name = param.substring(0, separator).trim().lowercase(Locale.ROOT)
                        // Parameter names are matched by hash first, then by value.
                        val isKeyParam = when (name.hashCode()) {
                            106079 -> name == "key"
                            107142 -> name == ""
                            166757441 -> name == "license"
                            else -> false
                        }
                        if (!isKeyParam) continue
                        // A value that fails URL-decoding is kept as raw text rather than dropping
                        // the parameter.
                        val value = param.substring(separator + 1)
                            .let { candidate ->
                                runCatching { URLDecoder.decode(candidate, "UTF-8") }.getOrDefault(candidate)
                            }
                            .trim()
                        // The first key parameter whose decoded value starts with the prefix wins;
                        // a matching name with any other value moves on to the next parameter.
                        if (value.startsWith(KEY_PREFIX)) {
                            return value.replace("".toRegex(), "")
                        }
                    }
                }
            }

            return null
        }

        /**
         * A blank ANDROID_ID, or a failed read, falls back to a fixed placeholder, so all such
         * devices share one id per package.
         */
        @SuppressLint("HardwareIds")
        fun computeDeviceId(context: Context): String {
            val androidId = runCatching {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            }.getOrNull().orEmpty()

            val base = if (androidId.isBlank()) "unknown-device" else androidId
            return computeDeviceIdFromParts(base, context.packageName)
        }

        /**
         * SHA-256 over id, package name and salt: the same inputs always give the same id, and the
         * package name makes ids differ between apps on one device.
         */
        fun computeDeviceIdFromParts(androidId: String, packageName: String): String {
            val input = "$androidId|$packageName|$DEVICE_ID_SALT"
            val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "".format(it) }
        }

        /**
         * Changing this salt changes every computed device id.
         */
        private const val DEVICE_ID_SALT = "midosis_direct_device_salt_v1"
    }
}
