/*
 * Gives a BookedExcursionValidator for entities whose provider equals "MUS" exactly,
 * case-sensitive, and null for any other provider.
 */
package app.excursions.mapper

import app.excursions2.BookedExcursionValidator
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity

class BookedExcursionMapper {
    fun mapExcursion(bookedExcursionsEntity: BookedExcursionsEntity): ExcursionValidator<BookedExcursionsEntity>? {
        if (bookedExcursionsEntity.provider == "MUS") {
            return BookedExcursionValidator()
        }
        return null
    }
}
