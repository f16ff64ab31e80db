/*
 * Turns connectivity callbacks into live data updates: onAvailable posts true and onLost posts
 * false, while other callbacks keep their default behaviour.
 */
package app.network3

import android.net.ConnectivityManager
import android.net.Network

internal class NetworkStateCallback(private val networkState: NetworkStateLiveData) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        networkState.postAvailability(true)
    }

    override fun onLost(network: Network) {
        networkState.postAvailability(false)
    }
}
