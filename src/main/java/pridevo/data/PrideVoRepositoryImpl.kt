package pridevo.data

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.data.models.generic.mappers.GenericContentWithTextArrayDBMapper
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDao

import io.reactivex.Single

/**
 * Reads holiday details from the network API only.
 */
class PrideVoRepositoryImpl(
    private val tuiNetworkApi: TuiNetworkApi,
    private val facilitiesDao: FacilitiesDao,
    private val locationAndMapDao: LocationAndMapDao,
    private val genericContentWithTextArrayDBMapper: GenericContentWithTextArrayDBMapper
) : PrideVoSource {

    /**
     * Requests details by package ID, hotel ID, latitude and longitude, in that order.
     */
    override fun fetchDetails(it: PrideVoExtras): Single<PrideVoResponse> {
        val requestDetails = tuiNetworkApi.getPrideVo(
            it.packageId,
            it.hotelId,
            it.geo.latitude,
            it.geo.longitude
        )
        // Subscribers receive the network response as it is.
        return requestDetails.doOnSuccess { prideVoResponse ->

        }
    }
}
