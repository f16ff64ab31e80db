package app.appset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.appset.AppSetIdClient
import com.valraren.tda.analytics.FallbackSyviTorTracker
import com.valraren.tda.data.network.NetworkProvider
import com.valraren.tda.dataingestion.analytics.TrackingConfigHolder
import com.valraren.utils.Logger

class AppSetIdRepository(
    val appSetIdClient: AppSetIdClient,
    private val logUtils: Logger,
    private val analyticsTracker: FallbackSyviTorTracker
) : AppSetIdProvider {

    private val networkProvider = NetworkProvider

    private val trackingConfigHolder = TrackingConfigHolder

    /**
     * MutableLiveData object which holds the app set id.
     */
    private val _liveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Exposes [LiveData] object with app set Id.
     */
    override fun getAppSetIdLiveData(): LiveData<String> {
        // Returns the mutable holder typed as LiveData, so callers observe without setting. Until
        // a value is set, value is null and observers get no callback.
        return _liveData
    }

    /**
     * The id arrived: it is the GA id of the tracking dimensions and the device-id request header,
     * then it is posted to the observers.
     */
    fun onAppSetId(id: String) {
        trackingConfigHolder.trackingConfig.googleAdvertisingId = id
        networkProvider.headerConfig.deviceId = id
        _liveData.postValue(id)
    }

    /**
     * No id can be had (e.g. without Google Play services): logged, and "" is posted so observers
     * still go on.
     */
    fun onAppSetIdFailed(error: Exception) {
        logUtils.logError("AppSetIdRepository", error)
        _liveData.postValue("")
    }
}
