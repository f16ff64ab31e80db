/*
 * Tracks connectivity as a StateFlow of NetworkState, driven by the inner callback. This class
 * never registers networkCallback itself, so state changes only once a caller registers it with
 * the manager.
 */
package app.network4

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkMonitor(val connectivityManager: ConnectivityManager) {

    /**
     * Starts as Available, so collectors see Available until a loss is reported.
     */
    val state: MutableStateFlow<NetworkState> = MutableStateFlow(NetworkState.Available)
    val networkCallback = NetworkCallback()

    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // A network without the internet capability leaves state unchanged.
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                state.value = NetworkState.Available
            }
        }

        override fun onLost(network: Network) {
            state.value = NetworkState.Lost
        }

        override fun onUnavailable() {
            state.value = NetworkState.Lost
        }
    }
}
