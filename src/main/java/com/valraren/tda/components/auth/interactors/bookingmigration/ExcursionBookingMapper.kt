package com.valraren.tda.components.auth.interactors.bookingmigration

import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.data.models.booking.BookingAssociationMethod

/**
 * Maps booked excursion entities to [AssociateBookingModel].
 */
object ExcursionBookingMapper {

    /**
     * Resolves the booking identifier used for association.
     * For "MUS" provider excursions this is the order UUID, falling back to
     * [BookedExcursionsEntity.reference] when it is missing or blank; for all
     * other providers it is empty.
     */
    fun resolveAssociationName(excursion: BookedExcursionsEntity): String =
        when {
            // The prefix match ignores case, so "mus" also qualifies. A null or blank order UUID
            // falls back to the reference.
            excursion.provider.startsWith(prefix = "MUS", ignoreCase = true) ->
                excursion.orderUuid?.takeUnless { it.isBlank() } ?: excursion.reference
            else -> ""
        }

    /**
     * The reference is always the entity reference, while the request id is the resolved name,
     * which is empty for non-MUS providers. The experience date is passed through unconverted.
     */
    fun toAssociateBookingModel(
        excursion: BookedExcursionsEntity
    ) = AssociateBookingModel(
        bookingReference = excursion.reference,
        associateBookingRequestBody = AssociateBookingRequest(
            bookingId = resolveAssociationName(excursion),
            additionalInfo = "EXCURSION",
            associationMethod = BookingAssociationMethod.AUTOMATIC.name,
            departureDate = excursion.experienceDate
        )
    )
}
