/*
 * Derives a readable name and an identifier from a destination detail's list of destination infos,
 * and both return an empty string when that list is null.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationDetailResponse

object DestinationDetailDtoMapper {

    fun getDestinationName(destinationDetail: DestinationDetailResponse): String {
        val detail = destinationDetail.destinationInfo ?: return ""
        return StringBuilder().apply {
            detail.forEach { response ->
                append(response.name)
                append(", ")
            }
            // drops the trailing separator
            if (isNotEmpty()) {
                // Cuts the two characters of ", " so that "Crete, Chania, " becomes "Crete,
                // Chania". An empty list skips this step, which avoids a negative start index.
                delete(length - 2, length)
            }
        }.toString()
    }

    fun getId(destinationDetail: DestinationDetailResponse): String {
        val detail = destinationDetail.destinationInfo ?: return ""
        return StringBuilder().apply {
            detail.forEach { response ->
                append(response.id)
            }
        }.toString()
    }
}
