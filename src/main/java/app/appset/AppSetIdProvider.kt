package app.appset

import androidx.lifecycle.LiveData

/**
 * Read-only access to the app set id for lifecycle-aware observers.
 */
interface AppSetIdProvider {

    /**
     * Exposes [LiveData] object with app set Id.
     */
    fun getAppSetIdLiveData(): LiveData<String>

}
