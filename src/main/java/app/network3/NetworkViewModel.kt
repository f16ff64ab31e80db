package app.network3

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * [AndroidViewModel] that holds [NetworkStateLiveData].
 */
internal class NetworkViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * [NetworkStateLiveData] instance
     */
    val state = NetworkStateLiveData(application)
}
