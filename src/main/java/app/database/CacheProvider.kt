/*
 * Each call reads the application's Room database and wraps its accommodation confirmation DAO in
 * a new repository instance.
 */
package app.database

import app.accommodation.AccommodationConfirmationRepository
import app.accommodation.AccommodationConfirmationRepositoryImpl
import com.valraren.tda.TdaApplication

object CacheProvider {
    fun createCache(): AccommodationConfirmationRepository {
        val db = TdaApplication.roomDatabase
        return AccommodationConfirmationRepositoryImpl(db.getAccommodationConfirmationDao())
    }
}
