/*
 * Describes one excursion search; every field defaults to null, so a default instance carries no
 * criteria. For id-based types getSearchRequest fills just the matching id and both dates.
 */
package app.excursion.search

import com.valraren.tda.landetec.location.Coordinates
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import java.util.Date

data class SearchRequestData(
    val type: DestinationType? = null,
    val campaign: String? = null,
    val categoryId: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val excursionId: String? = null,
    val coordinates: Coordinates? = null,
    val fromDate: Date? = null,
    val toDate: Date? = null,
    val text: String? = null,
    val categoryIn: String? = null,
    val countryId: String? = null,
)
