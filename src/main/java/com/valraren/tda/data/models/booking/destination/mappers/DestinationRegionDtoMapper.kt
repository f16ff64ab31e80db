/*
 * Builds display names and identifiers for a destination region response from its region infos and
 * its resorts. A display name uses the joined region names first and the joined resort names as
 * the fallback. Ids from both sources are joined, and resort ids come from
 * DestinationDetailDtoMapper.
 */
package com.valraren.tda.data.models.booking.destination.mappers

import com.valraren.network.models.response.booking.destination.DestinationRegionResponse

object DestinationRegionDtoMapper {

    private const val SEPARATOR = ", "

    fun getDisplayName(destinationRegion: DestinationRegionResponse): String {
        val displayName = getRegionName(destinationRegion)
        // The fallback also covers a null regionInfo, because getRegionName then returns an empty
        // string.
        return displayName.ifEmpty {
            getResortName(destinationRegion)
        }
    }

    fun getId(destinationRegion: DestinationRegionResponse): String {
        return StringBuilder().apply {
            destinationRegion.regionInfo?.forEach { (_, id) ->
                append(id)
            }
            destinationRegion.resorts?.forEach {
                append(DestinationDetailDtoMapper.getId(it))
            }
        }.toString()
    }

    fun getRegionName(destinationRegion: DestinationRegionResponse): String {
        val detail = destinationRegion.regionInfo ?: return ""
        return StringBuilder().apply {
            // Takes each entry's first destructured component as the name, while getId takes the
            // second component as the id.
            detail.forEach { (region, _) ->
                append(region)
                append(SEPARATOR)
            }
        }.destinationWithoutLastSeparator()
    }

    fun getResortName(destinationRegion: DestinationRegionResponse): String {
        val detail = destinationRegion.resorts ?: return ""
        return StringBuilder().apply {
            detail.filter { it.destinationInfo != null }.forEach { response ->
                response.destinationInfo?.forEach { info ->
                    append(info.name)
                    append(", ")
                }
            }
        }.destinationWithoutLastSeparator()
    }

    /**
     * Deletes a fixed two characters, which matches only while both joins use a two-character ", "
     * separator.
     */
    private fun StringBuilder.destinationWithoutLastSeparator(): String {
        if (this.isNotEmpty()) {
            delete(length - 2, length)
        }
        return toString()
    }
}
