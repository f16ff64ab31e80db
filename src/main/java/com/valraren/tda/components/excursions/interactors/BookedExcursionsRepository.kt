package com.valraren.tda.components.excursions.interactors

import app.booking.selection.SelectedBookingStore
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao

/**
 * Only holds the booked-excursions DAO and the selected-booking store; it declares no members of
 * its own.
 */
class BookedExcursionsRepository(
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val selectedBookingStore: SelectedBookingStore,
)
