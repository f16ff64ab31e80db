package app.excursions.mapper

/**
 * Decides whether a booked item carries everything its confirmation needs.
 */
interface ExcursionValidator<T> {
    fun isComplete(bookedExcursionsEntity: T): Boolean
}
