/*
 * Contract for the section mappers: turn one details response, a category, optional user
 * coordinates and an optional title into a toolbar title and rows.
 */
package app.destination.content

import app.destinations.model.DestinationDetailsUiModel2
import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.landetec.location.Coordinates

interface SectionsMapper {

    fun buildSections(
        response: DestinationDetailsResponse,
        category: String,
        coordinates: Coordinates?,
        title: String?
    ): DestinationDetailsUiModel2
}
