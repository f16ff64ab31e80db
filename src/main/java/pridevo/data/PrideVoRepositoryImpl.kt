/*
 * Fetches a package's holiday details and stores parts of them keyed by package ID. The request
 * uses the extras' package ID, hotel ID and geo coordinates. doOnSuccess writes the facilities and
 * then the location-and-map data before the response reaches any subscriber.
 */
package pridevo.data

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.data.models.generic.mappers.GenericContentWithTextArrayDBMapper
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapEntity
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDao
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesEntity

import io.reactivex.Single

/**
 * Reads holiday details from the network API and keeps their facilities and location.
 */
class PrideVoRepositoryImpl(
    private val tuiNetworkApi: TuiNetworkApi,
    private val facilitiesDao: FacilitiesDao,
    private val locationAndMapDao: LocationAndMapDao,
    private val genericContentWithTextArrayDBMapper: GenericContentWithTextArrayDBMapper
) : PrideVoSource {

    /**
     * The inserts run only when the returned Single is subscribed and the request succeeds. If an
     * insert throws, RxJava sends that exception to the subscriber's error path instead of the
     * response.
     */
    override fun fetchDetails(it: PrideVoExtras): Single<PrideVoResponse> {
        val requestDetails = tuiNetworkApi.getPrideVo(
            it.packageId,
            it.hotelId,
            it.geo.latitude,
            it.geo.longitude
        )
        // Subscribers receive the network response as it is; the facilities and location screens
        // read their parts back from the database by package ID.
        return requestDetails.doOnSuccess { prideVoResponse ->
            facilitiesDao.insertFacilities(
                FacilitiesEntity(it.packageId, genericContentWithTextArrayDBMapper.mapToEntity(prideVoResponse.facilities))
            )
            // accommodation is used without a null check. Its geo, and the location-and-map
            // section, may be null and are then stored as null.
            val accommodation = prideVoResponse.accommodation
            locationAndMapDao.insertLocationAndMap(
                LocationAndMapEntity(
                    it.packageId,
                    prideVoResponse.locationAndMap?.let(genericContentWithTextArrayDBMapper::mapToEntity),
                    accommodation.geo?.latitude,
                    accommodation.geo?.longitude,
                    accommodation.name
                )
            )
        }
    }
}
