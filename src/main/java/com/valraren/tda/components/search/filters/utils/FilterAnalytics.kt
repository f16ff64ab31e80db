/*
 * Flattens a stored filters entity into one analytics string. Raw filters become models, and each
 * selected entry is matched to a model by item id. The model's title and reported values go into a
 * map keyed by title, and a "price type" entry is added when custom ranges exist. The map is then
 * joined as "title:v1,v2|title:v1".
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.filters.FiltersStabilityHolder
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.utils.StringUtils
import app.search.filters2.FiltersModelMapper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun buildFilterAnalyticsKey(
    filtersEntity: FiltersEntity?,
    analyticsFiltersMapper: FiltersStabilityHolder,
    resultsFilterMapper: FiltersModelMapper,
    pricePerPerson: Boolean,
): String {
    // Stays empty when the entity or its filters are null, so at most a price type entry can
    // result.
    var filtersList: List<BaseFilterModel> = emptyList()
    val filters = filtersEntity?.filters
    if (filters != null) {
        filtersList = resultsFilterMapper.toFiltersModel(filters).filtersList
    }
    val selectedFilters = filtersEntity?.selectedFilters
    val customRange = filters?.customRange

    val formattedFiltersList: MutableMap<String, List<String>> = HashMap()
    // Each selected filter is stored as "itemId|value1,value2,..."
    selectedFilters?.forEach { filter ->
        val filterParts = filter.split("|")
        val filterKey = filterParts.getOrNull(0)
        val filterValuesStr = filterParts.getOrNull(1)
        // An entry with no "|" has no values, and an entry whose id matches no model is skipped
        // below.
        val filterValues =
            if (filterValuesStr != null) filterValuesStr.split(",") else emptyList()
        val filterValue: BaseFilterModel? =
            filtersList.firstOrNull { it.itemId == filterKey }

        if (filterValue != null) {
            // Type 1 is read as a slider and type 3 as a rating; a failed cast or an unmet
            // condition yields (null to null), which adds nothing.
            val (first, second) = when (filterValue.modelType) {
                1 -> {
                    (filterValue as? SliderModel)
                        ?.takeIf { it.isFromUser }
                        ?.let { slider ->
                            val locale =
                                DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
                            // Reports the slider's selected value rather than the entry's values,
                            // with US symbols and up to three decimals: 2.5 gives "2.5" and 4.0
                            // gives "4".
                            slider.title.orEmpty() to listOf(
                                locale.format(
                                    slider.sliderSelectedValue
                                )
                            )
                        }
                }

                3 -> {
                    (filterValue as? RatingModel)
                        ?.takeIf {
                            // Ratings still at their minimum are left out of the key.
                            it.ratingSelectedValue > it.ratingMinValue
                        }
                        ?.let { rating ->
                            val locale =
                                DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
                            rating.title.orEmpty() to listOf(
                                locale.format(
                                    rating.ratingSelectedValue
                                )
                            )
                        }
                }

                else -> {
                    filterValue.title.orEmpty() to filterValues
                }
            } ?: (null to null)
            if (first != null && second != null) {
                // Keys are titles, so when two selections share a title only the last one is kept.
                formattedFiltersList[first] = second.toList()
            }
        }
    }

    customRange?.let {
        // A non-empty list decides by the first item of the first range, and an empty list uses
        // pricePerPerson; a null list adds no entry.
        val priceType = if (customRange.isNotEmpty()) {
            val firstPerPerson = customRange
                .firstOrNull()
                ?.items
                ?.firstOrNull()
                ?.value ?: false
            if (firstPerPerson) "price_per_person" else "total_price"
        } else {
            if (pricePerPerson) "price_per_person" else "total_price"
        }
        formattedFiltersList["price type"] = listOf(priceType)
    }

    // The parts follow HashMap iteration order, not the order of the selections.
    val filtersListStr = formattedFiltersList.keys.map { key ->
        val valuesStr = StringUtils.join(",", formattedFiltersList[key].orEmpty())
        "$key:$valuesStr"
    }
    return StringUtils.join("|", filtersListStr)
}
