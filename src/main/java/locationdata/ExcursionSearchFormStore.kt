package locationdata

import com.valraren.tda.data.storage.provider.tables.location.LocationEntity
import io.reactivex.Single

/**
 * Location state behind the excursion search: the device location used for "near me" searches and
 * the autocomplete selection shown in the search form.
 */
interface ExcursionSearchFormStore {

    /**
     * The location to search around. [isEnabled] false means location use is off for this search.
     */
    fun getLocation(isEnabled: Boolean = true): Single<LocationEntity>

    /** Forgets the stored location. */
    fun clearLocation()

    /** Stores the autocomplete selection; empty strings clear it. */
    fun saveAutoCompleteData(
        selectedLocation: String,
        selectedLocationSubLocation: String,
        selectedHotel: String,
    )
}
