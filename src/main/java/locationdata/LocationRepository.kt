package locationdata

import android.content.SharedPreferences
import com.valraren.tda.data.storage.provider.tables.location.LocationDao
import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.landetec.location.LocationClient
import io.reactivex.Single

/**
 * Keeps the location the excursion search runs around in the location table (one row, id 0), and
 * the autocomplete selection of the search form in [preferences].
 */
class LocationRepository(
    private val locationClient: LocationClient,
    private val locationDao: LocationDao,
    private val preferences: SharedPreferences
) : ExcursionSearchFormStore {

    /**
     * With location use on, the device is asked for one fix, which replaces the stored row. With
     * it off, the stored row is returned as it is. A missing coordinate is stored as
     * INVALID_COORDINATE.
     */
    override fun getLocation(isEnabled: Boolean): Single<LocationEntity> {
        if (!isEnabled) {
            return locationDao.findAll()
        }
        return locationClient.singleLocation()
            .map { coordinates ->
                LocationEntity(
                    coordinates.latitude ?: Coordinates.INVALID_COORDINATE,
                    coordinates.longitude ?: Coordinates.INVALID_COORDINATE
                )
            }
            .doOnSuccess { entity -> locationDao.insert(entity) }
    }

    /**
     * The row is overwritten with invalid coordinates, which searches read as "no location".
     */
    override fun clearLocation() {
        locationDao.insert(
            LocationEntity(Coordinates.INVALID_COORDINATE, Coordinates.INVALID_COORDINATE)
        )
    }

    override fun saveAutoCompleteData(
        selectedLocation: String,
        selectedLocationSubLocation: String,
        selectedHotel: String,
    ) {
        preferences.edit()
            .putString(KEY_LOCATION, selectedLocation)
            .putString(KEY_SUB_LOCATION, selectedLocationSubLocation)
            .putString(KEY_HOTEL, selectedHotel)
            .apply()
    }

    companion object {
        const val PREFERENCES_NAME = "excursion_search_autocomplete"
        private const val KEY_LOCATION = "selected_location"
        private const val KEY_SUB_LOCATION = "selected_location_sub_location"
        private const val KEY_HOTEL = "selected_hotel"
    }
}
