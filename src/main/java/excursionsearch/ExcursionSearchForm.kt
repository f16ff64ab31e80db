package excursionsearch

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.landetec.location.Coordinates
import java.util.Date

/**
 * The excursion search form as submitted: the chosen destination, the optional date range and
 * the optional category. Every field may be empty.
 */
data class ExcursionSearchForm(
    val destinationType: DestinationType? = null,
    val destinationId: String? = null,
    val destinationName: String? = null,
    val countryName: String? = null,
    val coordinates: Coordinates? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val categoryId: String? = null
)
