package com.valraren.tda.components.excursions.repository

import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Access to locally stored booked excursions. Writes return Completable and reads return Single.
 * loadBookedExcursions is the only member not wrapped in an Rx type, and it returns an untyped,
 * nullable value.
 */
interface BookedExcursionRepository {

    /**
     * Clear booked excursions
     *
     * @param bookingRef booking ref
     * @return success or error state
     */
    fun clearBookedExcursion(bookingRef: String): Completable

    /**
     * Delete booked excursion
     *
     * @param excursionOrderUUID excursion order UUID
     * @return success or error state
     */
    fun deleteByOrderUuid(excursionOrderUUID: String): Completable

    /**
     * Get booked excursions
     *
     * @return booked excursions
     */
    fun getBookedExcursions():  Single<List<BookedExcursionsEntity>>

    /**
     * Save booked excursion
     *
     * @param booking booking
     * @return success or error state
     */
    fun saveBookedExcursion(booking: BookedExcursionsEntity): Completable

    /**
     * Check whether there are booked excursions
     *
     * @return true if there are booked excursions
     */
    fun hasBookedExcursions(): Single<Boolean>

    /**
     * Load booked excursions
     */
    fun loadBookedExcursions(): Any?
}
