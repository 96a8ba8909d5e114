/*
 * Keeps secure-store entries in a plain in-process map; entries vanish with the instance, and put
 * overwrites an existing key.
 */
package com.jalrolio.midosisoffline.security

class InMemorySecureStore : SecureKeyValueStore {
    private val values = mutableMapOf<String, String>()

    override fun get(key: String): String? = values[key]

    override fun put(key: String, value: String) {
        values[key] = value
    }

    override fun remove(key: String) {
        values.remove(key)
    }
}
