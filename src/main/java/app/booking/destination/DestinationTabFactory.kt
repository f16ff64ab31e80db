/*
 * Stateless helpers for destination tabs: one builds the country tab model from a booking
 * destination response, and the other finds a region in that response by id. Neither method
 * changes the response.
 */
package app.booking.destination

import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.destination.DestinationRegionResponse
import com.valraren.tda.components.guides.uimodels.destination.DestinationTabUiModel
import com.valraren.tda.components.guides.utils.DestinationNamesFormatter
import com.valraren.tda.data.models.booking.destination.mappers.getId

object DestinationTabFactory {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: DestinationTabFactory
        get() = this

    /**
     * Returns null when infoSections is null or empty. The tag is the hash of the destination id,
     * so the same id always gives the same tag.
     */
    fun buildCountryTab(destinationRes: BookingDestinationResponse): DestinationTabUiModel? {
        return if (destinationRes.infoSections.orEmpty().isEmpty()) {
            null
        } else {
            DestinationTabUiModel(
                tabIconId = com.valraren.tda.R.drawable.ic_flag,
                tabTitle = DestinationNamesFormatter.joinNames(destinationRes.destinationInfos),
                tabTag = destinationRes.getId().hashCode(),
                selectedTabType = "country"
            )
        }
    }

    /**
     * Compares ids ignoring case and returns the first match. Returns null when there are no
     * regions or none match.
     */
    fun findRegion(regionId: String, destinationRes: BookingDestinationResponse): DestinationRegionResponse? {
        if (destinationRes.destinationRegions == null) {
            return null
        }
        destinationRes.destinationRegions?.forEach {
            if (regionId.equals(it.getId(), ignoreCase = true)) {
                return it
            }
        }
        return null
    }
}
