/*
 * Builds the price toggle custom range for holiday search results. A range is returned only when
 * every holiday in the response has both a per-person and a total price and the configuration's
 * default price view sets both flags; otherwise the result is null. The single range is a switch
 * with two items, and each item's value and original default copy the configured per-person or
 * total flag.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.core.resources.StringProvider
import com.valraren.database.models.search.filters.CustomRange
import com.valraren.database.models.search.filters.CustomRangeItem
import com.valraren.database.models.search.filters.Template
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.network.models.response.search.result.ZendeRaResultResponse
import com.valraren.tda.R
import com.valraren.utils.UuidProvider

class PriceToggleFilterProvider(
    private val stringProvider: StringProvider
): HolidayCustomRangeFilter {
    override fun getCustomRanges(
        zendeRaResultsConfiguration: ZendeRaResultsConfiguration?,
        zendeRaResultResponse: ZendeRaResultResponse,
    ): List<CustomRange>? {
        val configuration = zendeRaResultsConfiguration
        val response = zendeRaResultResponse
        val priceToggleType = configuration?.defaultPriceView
        // A null holiday list counts as missing price info, but an empty list passes, because
        // all() is true when there are no elements.
        val allHolidaysHaveMoneyInfo = response.response?.holidays
            ?.all { holiday ->
                holiday.price?.perPerson != null && holiday.price?.total != null
            } ?: false
        if(
            allHolidaysHaveMoneyInfo &&
            priceToggleType?.isPerPerson != null &&
            priceToggleType.isTotal != null
        ) {
            // Ids are fresh random UUIDs on each call, so repeated calls give ranges with
            // different ids.
            return listOf(
                CustomRange(
                    id = idGenerator.randomUuid(),
                    title = stringProvider.getString(R.string.search_results_price_toggle_title),
                    items = mutableListOf(
                        CustomRangeItem(
                            id =  idGenerator.randomUuid(),
                            title = stringProvider.getString(R.string.search_results_price_toggle_per_person),
                            value = priceToggleType.isPerPerson!!,
                            isOriginalDefault = priceToggleType.isPerPerson!!,
                            isFromUser = false
                        ),
                        CustomRangeItem(
                            id =  idGenerator.randomUuid(),
                            title = stringProvider.getString(R.string.search_results_price_toggle_total),
                            value = priceToggleType.isTotal!!,
                            isOriginalDefault = priceToggleType.isTotal!!,
                            isFromUser = false
                        )
                    ),
                    order = CUSTOM_RANGE_PRICE_TOGGLE_ORDER,
                    template = Template(Template.TemplateType.SWITCH, null, null, null)
                )
            )
        } else {
            return null
        }
    }
    /**
     * This property is set at construction, so it is ready before getCustomRanges can run even
     * though it is declared after it.
     */
    private val idGenerator = UuidProvider

    companion object {
        private const val CUSTOM_RANGE_PRICE_TOGGLE_ORDER = -2
    }
}
