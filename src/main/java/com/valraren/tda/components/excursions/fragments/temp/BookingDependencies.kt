/*
 * Groups the booked-excursion repository and the associate-booking source so both travel together
 * as one constructor argument.
 */
package com.valraren.tda.components.excursions.fragments.temp

import app.associate.AssociateBookingsRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository

class BookingDependencies(
    val excursionsRepository: BookedExcursionRepository,
    val bookingSource: AssociateBookingsRepository
)
