package com.valraren.tda.components.excursions.interactors

import app.booking.selection.SelectedBookingStore
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity

/**
 * Stores booked excursions through the booked-excursions DAO; also holds the selected-booking
 * store.
 */
class BookedExcursionsRepository(
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val selectedBookingStore: SelectedBookingStore,
) {
    /** Told when a booked excursion has been stored. */
    val eventBus = events.UpdateEventBus

    /**
     * Stores the excursion, replacing a row with the same reference, experience and items.
     */
    fun insertBookedExcursion(bookedExcursion: BookedExcursionsEntity) = bookedExcursionsDao.insert(bookedExcursion)
}
