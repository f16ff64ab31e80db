/*
 * Assembles a HotelCheckInRepository from the shared API client, a new ConditionalMapper and two
 * DAOs taken from the application's Room database.
 */
package app.factories

import app.checkin.ConditionalMapper
import app.network.client2.ApiProvider
import checkin3.HotelCheckInRepository
import com.valraren.tda.TdaApplication

object HotelRepositoryFactory {

    fun create(): HotelCheckInRepository {
        val networkManager = ApiProvider.api
        val hotelDao = TdaApplication.roomDatabase.hotelDao()
        val conditionalMapper = ConditionalMapper()
        val gardaDao = TdaApplication.roomDatabase.gardaDao()
        // The arguments are positional, so their order must match the constructor.
        return HotelCheckInRepository(networkManager, hotelDao, conditionalMapper, gardaDao)
    }
}
