/*
 * Reads the on-screen filter models in two ways: it reports whether the user changed anything, and
 * it turns the current choices into "id|v1,v2" strings, the same shape FilterSelectionApplier
 * parses back. Both methods dispatch on the model kind. A radio button counts only when a
 * non-default item is checked, and a check box counts when any item is checked. Sliders and
 * ratings depend on their user or value flags.
 */
package com.valraren.tda.components.filters

import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.utils.StringUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object FilterStateHelper {

    /**
     * Rating and slider models rely on isFromUser. For a rating, a null flag counts as no
     * selection.
     */
    fun hasUserSelection(filters: List<BaseFilterModel>): Boolean {
        return filters.any { filterModel ->
            when (filterModel) {
                is RadioButtonModel -> filterModel.radioButtonItemList.any { it.isChecked && !it.isDefault }
                is CheckBoxModel -> filterModel.itemList.any { it.isChecked }
                is RatingModel -> filterModel.isFromUser == true
                is SliderModel -> filterModel.isFromUser
                is ToggleSwitchButtonModel -> {
                    filterModel.switchItemList.any { it.isFromUser }
                }

                else -> false
            }
        }
    }

    /**
     * Entries are collected by itemId, so when two models share an id, the later one wins. The
     * output order follows HashMap iteration, not the input order.
     */
    fun buildSelectionStrings(filters: List<BaseFilterModel>): List<String> {
        val map = hashMapOf<String, List<String?>>()
        filters.forEach { item ->
            var result: Pair<String, List<String?>>? = null
            // Model types: 0 = check box, 1 = slider, 2 = radio button, 3 = rating.
            when (item.modelType) {
                0 -> {
                    item as CheckBoxModel
                    result = Pair(
                        item.itemId.orEmpty(),
                        item.itemList.filter { it.isChecked }
                            .map { it.itemId })
                }

                1 -> {
                    item as SliderModel
                    if (item.isFromUser) {
                        // "#.###" with US symbols always writes a dot separator and at most three
                        // decimals, so the applier's toFloatOrNull can read it back. For example,
                        // 2.5 gives "2.5", 3.0 gives "3", and 1.23456 gives "1.235".
                        result = Pair(
                            item.itemId.orEmpty(),
                            listOf(DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
                                .format((item.sliderSelectedValue)))
                        )
                    }
                }

                2 -> {
                    item as RadioButtonModel
                    val selectedItem =
                        item.radioButtonItemList.find { it.isChecked && !it.isDefault }
                    if (selectedItem != null)
                        result = Pair(
                            item.itemId.orEmpty(),
                            listOf(selectedItem.itemId)
                        )
                }

                3 -> {
                    item as RatingModel
                    // A rating that still sits at its minimum is left out, even if the user
                    // touched it.
                    if (item.ratingSelectedValue > item.ratingMinValue) {
                        result = Pair(
                            item.itemId.orEmpty(),
                            listOf(DecimalFormat(
                                "#.###",
                                DecimalFormatSymbols(Locale.US)
                            ).format(item.ratingSelectedValue))
                        )
                    }
                }
            }

            // Check boxes with nothing checked give an empty list and are dropped, so no bare
            // "id|" string is produced. Unknown model types leave result null.
            if (result != null && result.second.isNotEmpty()) {
                map[result.first] = result.second
            }
        }

        // Null item ids are removed before joining. A null model id becomes an empty key, giving
        // "|v1,v2".
        return map.keys.map { key ->
            val value = map[key] ?: emptyList()
            "$key|${StringUtils.join(",", value.filterNotNull())}"
        }
    }
}
