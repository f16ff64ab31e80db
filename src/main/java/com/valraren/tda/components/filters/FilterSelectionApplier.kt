/*
 * Marks stored filter definitions as selected from strings shaped "filterId|code1,code2", changing
 * the given FiltersDb in place and returning that same object. For each string, the id before the
 * bar is matched exactly against multi-select, free-range and single-select filters. Matching
 * multi-select items are checked. Free-range filters take the first code as a float. Single-select
 * filters check one item and uncheck the others.
 */
package com.valraren.tda.components.filters

import com.valraren.database.models.search.filters.FiltersDb
import com.valraren.database.models.search.filters.Restricted
import com.valraren.database.models.search.filters.Template

object FilterSelectionApplier {

    private val sliderMinKey = Template.TemplateType.SLIDER to Restricted.MIN
    private val sliderMaxKey = Template.TemplateType.SLIDER to Restricted.MAX
    private val ratingMaxKey = Template.TemplateType.RATING to Restricted.MAX
    private val ratingMinKey = Template.TemplateType.RATING to Restricted.MIN

    fun applySelections(filters: FiltersDb, selectedFilters: List<String>?): FiltersDb {
        // Each entry has the form "filterId|value1,value2".
        selectedFilters?.forEach { identifier ->
            val parts = identifier.split("|")
            val values = parts.first()
            // This is null when the string has no bar, so no multi-select item gets checked and
            // free-range filters are skipped.
            val arrayOfCodes = parts.getOrNull(1)?.split(",")

            filters.multiSelect?.filter { it.id.equals(values, ignoreCase = false) }?.forEach { multiFilter ->
                multiFilter.items?.filter { filterItem -> arrayOfCodes?.any { it == filterItem.id } ?: false }
                    ?.forEach { name -> name.checked = true }
            }

            filters.freeRange?.filter { it.id.equals(values, ignoreCase = false) }?.forEach { sliderFilter ->
                val selectedValue = arrayOfCodes?.first()?.toFloatOrNull() ?: return@forEach
                sliderFilter.selectedValue = selectedValue

                val type = sliderFilter.template?.type to sliderFilter.restricted
                // For sliders, a value counts as user-chosen only if it differs from the
                // restricted bound. With restricted MAX, max 500 and value 500, this gives false.
                // For ratings, any value above 0 counts as user-chosen.
                sliderFilter.isFromUser = when (type) {
                    sliderMaxKey -> selectedValue != sliderFilter.max
                    sliderMinKey -> selectedValue != sliderFilter.min
                    ratingMaxKey,
                    ratingMinKey -> selectedValue > 0f
                    else -> false
                }
            }

            filters.singleSelect?.filter { it.id.equals(values, ignoreCase = false) }?.forEach { singleFilter ->
                val item = singleFilter.items?.find { subFilterItem ->
                    subFilterItem.id.equals(arrayOfCodes?.first(), ignoreCase = false)
                }?.also { it.isChecked = true }

                // Every item except the found one is unchecked, so when no id matches, all
                // non-null items end up unchecked.
                singleFilter.items?.minus(item)?.map { it?.isChecked = false }
            }
        }
        return filters
    }
}
