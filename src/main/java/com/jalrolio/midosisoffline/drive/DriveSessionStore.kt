/*
 * Persists the sync session, two lazily generated AES keys, per-alias caregiver link keys and
 * cached caregiver payloads as strings in a SecureKeyValueStore. Fixed entry names are used for
 * single values, and prefixed names for per-alias or per-id values. load() rebuilds a DriveSession
 * from those entries. The save methods each overwrite only their own entries.
 */
package com.jalrolio.midosisoffline.drive

import com.jalrolio.midosisoffline.security.SecureKeyValueStore

/** Token, id folder, kunci AES vault, kunci link caregiver, cache payload. */
class DriveSessionStore(private val store: SecureKeyValueStore) {

    /**
     * A missing or malformed number, such as a stored expiry of "abc", becomes 0 instead of
     * throwing.
     */
    fun load(): DriveSession = DriveSession(
        email = store.get(KEY_EMAIL),
        accessToken = store.get(KEY_TOKEN),
        tokenExpiry = store.get(KEY_EXPIRY)?.toLongOrNull() ?: 0L,
        rootFolderId = store.get(KEY_ROOT),
        vaultFileId = store.get(KEY_VAULT_FILE_ID),
        caregiverFileId = store.get(KEY_CAREGIVER_FILE_ID),
        lastSyncAt = store.get(KEY_LAST_SYNC)?.toLongOrNull() ?: 0L,
        lastUploadedBytes = store.get(KEY_UPLOADED_BYTES)?.toIntOrNull() ?: 0,
    )

    fun getOrCreateVaultKeyBase64Url(): String {
        // A stored key is reused only if parseRecoveryCode accepts it. Otherwise a new key is
        // generated and written over the old entry.
        store.get(KEY_VAULT_AES)?.takeIf { DriveVaultCrypto.parseRecoveryCode(it) != null }?.let { return it }
        val encoded = DriveVaultCrypto.encodeKeyBase64Url(DriveVaultCrypto.generateKey())
        store.put(KEY_VAULT_AES, encoded)
        return encoded
    }

    /**
     * Same reuse-or-replace rule as the vault key, kept under a separate entry.
     */
    fun getOrCreateCaregiverKeyBase64Url(): String {
        store.get(KEY_CAREGIVER_AES)?.takeIf { DriveVaultCrypto.parseRecoveryCode(it) != null }?.let { return it }
        val encoded = DriveVaultCrypto.encodeKeyBase64Url(DriveVaultCrypto.generateKey())
        store.put(KEY_CAREGIVER_AES, encoded)
        return encoded
    }

    fun saveVaultKeyBase64Url(keyBase64Url: String) {
        // The result is discarded. If this call throws, the previous key stays in place because
        // the put below is never reached.
        DriveVaultCrypto.decodeKeyBase64Url(keyBase64Url) // validate
        // The key is stored trimmed, while validation ran on the untrimmed input.
        store.put(KEY_VAULT_AES, keyBase64Url.trim())
    }

    fun saveAuth(email: String?, token: String, tokenExpiry: Long) {
        // A null email leaves any earlier email untouched, whereas the token and expiry are always
        // overwritten.
        if (email != null) store.put(KEY_EMAIL, email)
        store.put(KEY_TOKEN, token)
        store.put(KEY_EXPIRY, tokenExpiry.toString())
    }

    fun saveRootFolder(id: String) {
        store.put(KEY_ROOT, id)
    }

    fun saveVaultFileId(id: String) {
        store.put(KEY_VAULT_FILE_ID, id)
    }

    fun saveCaregiverFileId(id: String) {
        store.put(KEY_CAREGIVER_FILE_ID, id)
    }

    /**
     * Both values are stored as decimal strings, which load() parses back.
     */
    fun saveLastSync(syncedAt: Long, uploadedBytes: Int) {
        store.put(KEY_LAST_SYNC, syncedAt.toString())
        store.put(KEY_UPLOADED_BYTES, uploadedBytes.toString())
    }

    fun clearSession() {
        // Only session and sync entries are removed. Both AES keys, the caregiver link keys and
        // the cached payloads stay in place.
        listOf(
            KEY_EMAIL, KEY_TOKEN, KEY_EXPIRY, KEY_ROOT, KEY_VAULT_FILE_ID,
            KEY_CAREGIVER_FILE_ID, KEY_LAST_SYNC, KEY_UPLOADED_BYTES,
        ).forEach { store.remove(it) }
    }

    /**
     * Each alias gets its own entry, named by the prefix followed by the alias text unchanged.
     */
    fun getCaregiverLinkKey(alias: String): String? = store.get("$KEY_LINK_PREFIX$alias")

    fun putCaregiverLinkKey(alias: String, keyBase64Url: String) {
        store.put("$KEY_LINK_PREFIX$alias", keyBase64Url)
    }

    fun removeCaregiverLinkKey(alias: String) {
        store.remove("$KEY_LINK_PREFIX$alias")
    }

    /**
     * Entries are keyed by caregiver id. For example, id 42 is stored under the prefix followed by
     * "42".
     */
    fun getCachedCaregiverPayload(caregiverId: Long): String? = store.get("$KEY_CACHE_PREFIX$caregiverId")

    fun putCachedCaregiverPayload(caregiverId: Long, json: String) {
        store.put("$KEY_CACHE_PREFIX$caregiverId", json)
    }

    fun removeCachedCaregiverPayload(caregiverId: Long) {
        store.remove("$KEY_CACHE_PREFIX$caregiverId")
    }

    private companion object {
        const val KEY_EMAIL = "drive_email_v1"
        const val KEY_TOKEN = "drive_token_v1"
        const val KEY_EXPIRY = "drive_token_expiry_v1"
        const val KEY_ROOT = "drive_root_v1"
        const val KEY_VAULT_FILE_ID = "drive_vault_file_v1"
        const val KEY_CAREGIVER_FILE_ID = "drive_caregiver_file_v1"
        const val KEY_LAST_SYNC = "drive_last_sync_v1"
        const val KEY_VAULT_AES = "drive_vault_aes_key_v1"
        const val KEY_CAREGIVER_AES = "drive_caregiver_aes_key_v1"
        const val KEY_UPLOADED_BYTES = "drive_uploaded_bytes_v1"
        const val KEY_LINK_PREFIX = "caregiver_link_key_"
        const val KEY_CACHE_PREFIX = "caregiver_cache_payload_"
    }
}
