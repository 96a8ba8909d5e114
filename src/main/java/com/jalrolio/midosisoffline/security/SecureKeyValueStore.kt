package com.jalrolio.midosisoffline.security

/** A small string store for secrets: a missing key reads as null. */
interface SecureKeyValueStore {
    fun get(key: String): String?

    fun put(key: String, value: String)

    fun remove(key: String)
}
