package search.holiday.mapping

import app.zendera.ZendeRaMapper
import app.search.pax.createDefaultPassengers
import com.valraren.tda.components.search.filters.utils.SearchResultsRequestFactory
import com.valraren.tda.components.search.holiday.utils.ZendeRaRequestMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import app.search.holiday.SeasonSelectorWrapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.getSearchedDestination

/**
 * Maps holiday search form configuration data into [ZendeRaFormEntity] objects.
 *
 * ### Responsibilities
 * - Initializes default passenger selections from the form configuration.
 * - Marks a default duration and flexibility option in the configured option lists.
 * - Builds new [ZendeRaFormEntity] instances representing user search input.
 * - Converts search criteria into recent search records for persistence.
 *
 * ### Defaults Logic
 * For each ordered option list:
 * - The first option already marked default is picked, or the first option when none is
 * - The picked option is marked `default = true`; all other options are left unchanged
 *
 * @property searchFormDataSource handles conversion into recent search persistence model
 */
class ZendeRaFormMapper(
    val searchFormDataSource: ZendeRaMapper,
    val resources: HolidayFormResources,
    val filterUtils: SearchResultsRequestFactory,
    requestMapper: ZendeRaRequestMapper,
) {

    /**
     * Only the first option marked default is looked for, and later ones keep their flag: [false,
     * true, true] picks index 1 and leaves index 2 true as well. indexOfFirst gives -1 when
     * nothing is marked, which coerceAtLeast turns into 0, so [false, false] marks index 0. A null
     * list stays null, and an empty list maps to an empty list.
     */
    fun toSearchFormEntity(
        searchFormConfig: ZendeRaFormConfigEntity
    ): ZendeRaFormEntity {

        // Build initial passenger configuration based on defaults.
        val defaultPassengers = searchFormConfig.createDefaultPassengers()

        // Find the first default duration option, falling back to the first one.
        val durationDefaultPos = searchFormConfig.defaultDurationOptions
            ?.indexOfFirst { it.default }
            ?.coerceAtLeast(0) ?: 0

        // Find the first default flexibility option, falling back to the first one.
        val flexibilityDefaultPos = searchFormConfig.defaultFlexibilityOptions
            ?.indexOfFirst { it.default }
            ?.coerceAtLeast(0) ?: 0

        // Return a search form entity whose option lists have the picked option marked as default.
        // Values are derived from configured option lists.
        return ZendeRaFormEntity(
            formType = HolidayFormType.SEARCH,
            passengers = defaultPassengers,

            // Mark the picked duration option as default=true
            duration = searchFormConfig.defaultDurationOptions
                ?.mapIndexed { index, option ->
                    if (index == durationDefaultPos) option.copy(default = true) else option
                },

            // Mark the picked flexibility option as default=true
            flexibility = searchFormConfig.defaultFlexibilityOptions
                ?.mapIndexed { index, option ->
                    if (index == flexibilityDefaultPos) option.copy(default = true) else option
                }
        )
    }

    /**
     * Delegates unchanged to searchFormDataSource. A null isPromoSearch is passed through as null.
     */
    fun toRecentSearch(
        searchForm: ZendeRaFormEntity,
        isPromoSearch: Boolean?
    ): HolidayRecentSearchEntity {
        return searchFormDataSource.toRecentSearch(searchForm, isPromoSearch)
    }

    /** The form's title: the destination searched for; empty when none is chosen. */
    fun getTitle(
        config: ZendeRaFormConfigEntity,
        formData: ZendeRaFormEntity,
        seasons: SeasonSelectorWrapper
    ): String = formData.getSearchedDestination()
}
