package cysatro

import io.reactivex.Single
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.data.storage.provider.tables.interim.InterimEntity
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao
import localization2.StringLoader

/**
 * Declares only constructor dependencies; the class has no body or members.
 */
class InterimRepository(
    internal val apiClient: TuiNetworkApi,
    private val interimDao: InterimDao,
    internal val cacheStore: StringLoader
) {

    /**
     * Stores the fetched screen under [tourCode], replacing an earlier copy, so the offline
     * fallback can read it back by the same key.
     */
    fun saveScreen(tourCode: String, response: InterimScreenResponse) {
        interimDao.insert(InterimEntity(tourCode, response.screens))
    }

    /**
     * The screen last stored under [tourCode] by saveScreen; fails when none is stored.
     */
    fun loadScreen(tourCode: String): Single<InterimScreenResponse> =
        interimDao.findByType(tourCode).map { InterimScreenResponse(it.screen) }
}
