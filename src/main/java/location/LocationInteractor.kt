package location

import com.valraren.tda.landetec.location.GeocoderLookup

/**
 * Works out place names for the user's position; [addressProvider] turns a latitude and longitude
 * into the name of the area they lie in.
 */
class LocationInteractor(
    val addressProvider: GeocoderLookup
)
