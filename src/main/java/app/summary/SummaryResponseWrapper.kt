package app.summary

import com.valraren.tda.components.jalbelia.models.SummaryAndBooking

/**
 * As a data class, two empty wrappers compare equal.
 */
data class SummaryResponseWrapper(
    // wraps a possibly null response, so that an empty wrapper with a null response can be emitted
    val response: SummaryAndBooking? = null,
)
