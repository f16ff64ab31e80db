/*
 * Builds an ID by joining a transport's serviceId and segmentSequence with no separator, so "AB"
 * and "12" give "AB12".
 */
package com.valraren.tda.data.models.api.booking

import androidx.compose.runtime.internal.StabilityInferred

import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport

@StabilityInferred(parameters = 0)
object TransportUtils {
    fun getUniqueDataId(transport: Transport): String {
        return "${transport.serviceId}${transport.segmentSequence}"
    }
}
