/*
 * Turns each note in the amendments response into a row model, keeping its message description and
 * text and formatting its creation date with a day-month-year-time pattern. The date service is
 * fetched once, when the mapper is created, and reused for every note.
 */
package com.valraren.tda.components.bookingamendments

import com.valraren.network.models.response.bookingamendments.BookingAmendmentsResponse

import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat

class BookingAmendmentsMapperImpl : BookingAmendmentsMapper {
    private val dateFormatter: DateUtils = DateServiceLocator.getDateService()

    override fun map(bookingAmendmentsResponse: BookingAmendmentsResponse): List<BookingAmendmentsUiModel> {
        // Notes keep their response order, and an empty notes list gives an empty list. A null
        // formatted date becomes an empty string, so rows never hold a null date.
        return bookingAmendmentsResponse.notes.map {
            BookingAmendmentsUiModel(
                it.messageDescription,
                it.text,
                dateFormatter.formatWithPattern(
                    date = it.creationDate,
                    format = TuiDateFormat.FORMAT_DAY_MONTH_YEAR_HOUR_SECOND
                ).orEmpty()
            )
        }
    }
}
