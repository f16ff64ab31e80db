/*
 * Each member delegates to the DAO, and only deleteAll builds a Completable itself; the other
 * reads and deletes return whatever the DAO returns.
 */
package app.accommodation

import com.valraren.authentication.gigya.CallbackRunner
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.accommodation.confirmation.BookedAccommodationDao
import io.reactivex.Completable
import io.reactivex.Single

/**
 * [AccommodationConfirmationRepository] over the Room table booked_accommodation.
 */
class AccommodationConfirmationRepositoryImpl(
    val accommodationDao: BookedAccommodationDao,
) : AccommodationConfirmationRepository {

    /**
     * A getter, so every read asks the DAO again rather than reusing one Single.
     */
    override val all: Single<List<AccommodationEntity>>
        get() = accommodationDao.getAll()

    override fun deleteByReference(reference: String): Completable =
        accommodationDao.deleteByBookingReference(reference)

    // The DAO deletes synchronously, so the call is deferred until subscription.
    override fun deleteAll(): Completable = Completable.fromAction(CallbackRunner(this, 3))

    /**
     * Nothing is deferred: the insert runs at the moment of the call, not on subscription like the
     * deletes.
     */
    override fun insert(entity: AccommodationEntity) {
        accommodationDao.insert(entity)
    }
}
