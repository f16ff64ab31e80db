/*
 * Turns customer account booking responses into booked-excursion database rows, one row per
 * response and in the same order. Missing booking details fall back to empty strings for the id,
 * title and items, and to null for the order UUID. Email, provider and status get the same fixed
 * values for every row.
 */
package booking.repository

import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.data.models.Status
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.DateUtils2
import com.valraren.utils.date.TuiDateFormat

internal class ExcursionBookingMapper : ExcursionMapper {

    val dateFormatter: DateUtils = DateUtils2

    override fun mapBookedExcursions(
        excursions: List<CustomerAccountBookingResponse>
    ): List<BookedExcursionsEntity> {
        return excursions.map {
            // The title is the first non-blank entry of the title list, or empty if there is none.
            BookedExcursionsEntity(
                reference = it.reservationCode,
                action = null,
                result = null,
                clientReference = null,
                experienceId = it.bookingDetails?.excursionIdentifier?.excursionId.orEmpty(),
                experienceTitle = it.bookingDetails?.title?.firstOrNull { t -> t.isNotBlank() }
                    .orEmpty(),
                experienceDate = dateFormatter.formatWithZone(
                    date = it.bookingDetails?.startDate,
                    format = TuiDateFormat.FORMAT_DATE
                )
                    .let { formattedDate ->
                        val endDate = dateFormatter.formatWithZone(
                            date = it.bookingDetails?.endDate,
                            format = TuiDateFormat.FORMAT_DATE
                        )
                        // The date shows a range only when the end date formats to something
                        // non-blank. For example, start S and end E give "S - E", while a missing
                        // end date leaves just S.
                        if (endDate.isNotBlank()) {
                            return@let "$formattedDate - $endDate"
                        }
                        return@let formattedDate
                    },
                email = "",
                provider = "MUS",
                orderUuid = it.bookingDetails?.excursionIdentifier?.orderUuid,
                status = Status.ACTIVE.statusId,
                items = it.bookingDetails?.excursionIdentifier?.itemsUuid.orEmpty()
            )
        }
    }
}
