/*
 * Reports whether the system's active network is usable for Drive work, and can watch the default
 * network to call back when it changes. Both properties query ConnectivityManager on each read and
 * return false when the service, the network or its capabilities are missing. The lock guards
 * activeCallback, so at most one callback is registered at a time.
 */
package com.jalrolio.midosisoffline.drive

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class AndroidDriveNetworkMonitor(
    context: Context,
) : DriveNetworkMonitor {

    private val appContext = context.applicationContext
    private val lock = Any()
    private var activeCallback: ConnectivityManager.NetworkCallback? = null

    override val isOnline: Boolean
        get() {
            val cm = connectivityManager() ?: return false
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    override val isUnmeteredWifi: Boolean
        get() {
            val cm = connectivityManager() ?: return false
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            // An unmetered cellular link still yields false, because the cellular transport check
            // rejects it.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }

    override fun registerForReconnect(onAvailable: () -> Unit) {
        synchronized(lock) {
            // While a callback is registered, later calls return here and their onAvailable lambda
            // is never used.
            if (activeCallback != null) return
            val cm = connectivityManager() ?: return
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    onAvailable.invoke()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities,
                ) {
                    // Also fires on every capability change, so onAvailable can run several times
                    // for one reconnect.
                    onAvailable.invoke()
                }
            }
            runCatching {
                cm.registerDefaultNetworkCallback(callback)
            }.onSuccess {
                // Stored only on success, so a failed registration leaves the slot empty and a
                // later call can retry.
                activeCallback = callback
            }
        }
    }

    override fun unregister() {
        synchronized(lock) {
            val callback = activeCallback ?: return
            // Cleared before the system call, so the monitor can register again even if
            // unregistering throws.
            activeCallback = null
            runCatching {
                connectivityManager()?.unregisterNetworkCallback(callback)
            }
        }
    }

    private fun connectivityManager(): ConnectivityManager? =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
