/*
 * Bundles a details response, excursion results, results configuration, an optional shortlist
 * entry, settings and a nullable price-per-person flag into one value.
 */
package pridevo.model

import com.valraren.network.models.response.pridevo.PrideVoResponse
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.tda.data.models.settings.Settings

/**
 * Equality, hashing and copy cover all six properties.
 */
data class PrideVoDataContainer(
    val detailsResponse: PrideVoResponse,
    val excursionList: app.excursion.model.ExcursionResults,
    val zendeRaResultsConfiguration: ZendeRaResultsConfiguration,
    val shortlistItems: com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity?,
    val settings: Settings,
    val isUserSelectedPricePerPerson: Boolean?,
)
