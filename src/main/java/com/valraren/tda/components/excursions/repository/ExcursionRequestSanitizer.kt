package com.valraren.tda.components.excursions.repository

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest

object ExcursionRequestSanitizer {
    /**
     * Returns a copy of the request whose optional fields are cleared unless [includeOptional] is set.
     * The excursion id is always kept.
     */
    fun withOptionalFields(
            request: ExcursionDetailsRequest,
            includeOptional: Boolean,
    ): ExcursionDetailsRequest {
        // With includeOptional false, every optional field becomes null, even fields that are set.
        // With true, each value passes through unchanged, nulls included.
        val nullify: (String?) -> String? = { value ->
            if (!includeOptional)
                null
            else
                value
        }

        // excursionId is copied without the nullify step, so the request still names the
        // excursion.
        return ExcursionDetailsRequest(
                hotelId = nullify(request.hotelId),
                hotelName = nullify(request.hotelName),
                fromDate = nullify(request.fromDate),
                toDate = nullify(request.toDate),
                bookingRef = nullify(request.bookingRef),
                excursionId = request.excursionId,
        )
    }
}
