/*
 * Exposes network availability as LiveData that listens only while it has active observers,
 * registering the callback in onActive and unregistering it in onInactive. Values arrive through
 * postValue, so updates from connectivity threads reach observers on the main thread. No value is
 * set before the first callback.
 */
package app.network3

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresPermission
import androidx.lifecycle.LiveData

internal class NetworkStateLiveData @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE) constructor(
    application: Application,
) : LiveData<Boolean>() {

    private val connectivityManager = application.getSystemService(
        Context.CONNECTIVITY_SERVICE,
    ) as ConnectivityManager

    private val networkCallback = NetworkStateCallback(this)

    override fun onActive() {
        super.onActive()
        // From API 24 the default network is tracked. Older versions register an unfiltered
        // request, so the loss of any network posts false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback,
            )
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Lets [NetworkStateCallback] publish availability, as [postValue] is protected.
     */
    internal fun postAvailability(isAvailable: Boolean) {
        postValue(isAvailable)
    }
}
