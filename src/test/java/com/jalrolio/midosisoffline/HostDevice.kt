/*
 * Installs in the JVM what Robolectric leaves out: a provider named AndroidKeyStore that holds AES
 * secret keys in a map, and a Wi-Fi network with internet, validated and unmetered capabilities.
 * hostDevice must run before app code asks for the keystore or checks connectivity. The provider's
 * key generator files each new key under the alias from its KeyGenParameterSpec, which is where
 * the provider's KeyStore looks it up. The map belongs to a singleton object, so every test in the
 * same JVM shares its keys.
 */
package com.jalrolio.midosisoffline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.security.keystore.KeyGenParameterSpec
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What the device gives the app and Robolectric, its host here, lacks or leaves unset: the Android
 * Keystore's secret keys (kept in memory for the JVM's life) and a validated, unmetered Wi-Fi network.
 */
fun hostDevice(context: Context) {
    // The provider is added only once. On later calls it is already registered, and the same
    // singleton keeps its keys.
    if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(HostKeystore)
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance()
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        .forEach { shadowOf(wifi).addCapability(it) }
    // Bound to whatever network connectivity reports as active, so a lookup of the active
    // network's capabilities sees Wi-Fi.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
}

private object HostKeystore : Provider("AndroidKeyStore", "1.0", "the device's keystore") {
    /**
     * Provider is Serializable, and readResolve returns the singleton so that deserializing does
     * not create a second copy with its own key map.
     */
    private fun readResolve(): Any = HostKeystore
    /**
     * Synchronized, since key generation and keystore lookups may run on different threads.
     */
    val secretKeys: MutableMap<String, SecretKey> = Collections.synchronizedMap(mutableMapOf())

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", "HostKeyStore", null, null) {
            // Every KeyStore.getInstance gets a new spi, but all of them share secretKeys, so a
            // key stored through one is visible through every other.
            override fun newInstance(parameter: Any?): Any = object : KeyStoreSpi() {
                override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
                override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?) = secretKeys[alias]?.let { KeyStore.SecretKeyEntry(it) }
                // Only secret-key entries exist, so lookups for certificate chains, certificates
                // and creation dates all return null.
                override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
                override fun engineGetCertificate(alias: String): Certificate? = null
                override fun engineGetCreationDate(alias: String): Date? = null
                // Only SecretKey entries are accepted. Any other Key type fails the cast with
                // ClassCastException.
                override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { secretKeys[alias] = key as SecretKey }
                override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
                override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
                override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
                // Enumerates a snapshot of the aliases, so later puts or removes do not disturb
                // the iteration.
                override fun engineAliases() = Collections.enumeration(secretKeys.keys.toList())
                override fun engineContainsAlias(alias: String) = secretKeys.containsKey(alias)
                override fun engineSize() = secretKeys.size
                override fun engineIsKeyEntry(alias: String) = secretKeys.containsKey(alias)
                override fun engineIsCertificateEntry(alias: String) = false
                override fun engineGetCertificateAlias(cert: Certificate): String? = null
                // store and load do nothing, so the usual load(null) call succeeds and nothing is
                // written out.
                override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
                override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
            }
        })
        putService(object : Service(this, "KeyGenerator", "AES", "HostKeyGenerator", null, null) {
            override fun newInstance(parameter: Any?): Any = object : KeyGeneratorSpi() {
                private var spec: KeyGenParameterSpec? = null
                override fun engineInit(random: SecureRandom?) = Unit
                // The spec must be a KeyGenParameterSpec, or the cast fails. The other two init
                // overloads leave spec unset.
                override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
                override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
                // Requires the spec-based init first, otherwise spec!! throws. Generates an AES
                // key of the spec's key size and stores it under the spec's alias, replacing any
                // key already there.
                override fun engineGenerateKey(): SecretKey =
                    KeyGenerator.getInstance("AES").apply { init(spec!!.keySize) }.generateKey().also { secretKeys[spec!!.keystoreAlias] = it }
            }
        })
    }
}
