/*
 * Holds the network API, the itinerary DAO and the itinerary mapper together;
 * ItineraryMappingFunction reads the mapper from here.
 */
package app.itinerary

import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao
import itinerary.mapper.ItineraryMapper

class ItineraryRepository(
    val networkApi: TuiNetworkApi,
    val itineraryDao: ItineraryDao,
    val map: ItineraryMapper
)
