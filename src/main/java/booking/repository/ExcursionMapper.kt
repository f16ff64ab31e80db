/*
 * Declares the contract for turning customer account booking responses into booked excursion
 * entities for local storage.
 */
package booking.repository

import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse

interface ExcursionMapper {
    fun mapBookedExcursions(input: List<CustomerAccountBookingResponse>): List<BookedExcursionsEntity>
}
