/*
 * Decides whether a booked excursion record is complete. Its reference, experience title and
 * experience date must each be non-blank, so an empty or whitespace-only value in any of them
 * fails the check.
 */
package app.excursions2

import app.excursions.mapper.ExcursionValidator
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity

class BookedExcursionValidator : ExcursionValidator<BookedExcursionsEntity> {

    override fun isComplete(bookedExcursionsEntity: BookedExcursionsEntity): Boolean =
        bookedExcursionsEntity.reference.isNotBlank()
                && bookedExcursionsEntity.experienceTitle.isNotBlank()
                && bookedExcursionsEntity.experienceDate.isNotBlank()
}
