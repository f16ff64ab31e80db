package app.accommodation

import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The stored confirmations of booked hotel-only stays.
 */
interface AccommodationConfirmationRepository {

    /** Every stored confirmation. */
    val all: Single<List<AccommodationEntity>>

    /** Removes the confirmation stored for this booking reference. */
    fun deleteByReference(reference: String): Completable

    /** Removes every stored confirmation. */
    fun deleteAll(): Completable

    /** Stores a confirmation, replacing one with the same key; runs on the calling thread. */
    fun insert(entity: AccommodationEntity)
}
