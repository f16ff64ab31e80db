package app.network4

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.l5_2
import kotlinx.coroutines.flow.v4_2

class NetworkMonitor(val connectivityManager: ConnectivityManager) {

    val state: v4_2<NetworkState> = l5_2.a(NetworkState.Available)
    val networkCallback = NetworkCallback()

    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // A network without the internet capability leaves state unchanged, so a link that is
            // up but offline never reports Available.
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                state.c(NetworkState.Available)
            }
        }

        // Losing any single network reports Lost, even while another network stays up.
        override fun onLost(network: Network) {
            state.c(NetworkState.Lost)
        }

        override fun onUnavailable() {
            state.c(NetworkState.Lost)
        }
    }
}
