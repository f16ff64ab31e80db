/*
 * Holds the state of each field in the holiday search form as immutable values, with one data
 * class per field and one per button. Because the hierarchy is sealed, a Kotlin when over
 * ZendeRaFormFieldModel can cover every subtype without an else branch. Data classes compare by
 * value and offer copy for building an updated state.
 */
package com.valraren.tda.components.search.holiday.form.models

import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import java.util.Date

sealed class ZendeRaFormFieldModel {

    /**
     * text has no default, so every instance must supply it.
     */
    data class SeasonSelectorModel(
        val isVisible: Boolean = false,
        val useNewApi: Boolean = false,
        val text: String
    ) : ZendeRaFormFieldModel()

    data class DestinationModel(
        val items: List<SelectionItem> = emptyList(),
        val isMandatory: Boolean = true
    ) : ZendeRaFormFieldModel()

    data class DepartureModel(
        val items: List<SelectionItem> = emptyList(),
        val isMandatory: Boolean = true
    ) : ZendeRaFormFieldModel()

    data class DepartureDateModel(
        val value: Date? = null,
        val isMandatory: Boolean = true
    ) : ZendeRaFormFieldModel()

    /**
     * currentIndex defaults to -1, which is outside any list, and nothing here checks it against
     * optionNames or options.
     */
    data class FlexibilityModel(
        val currentIndex: Int = -1,
        val optionNames: List<String> = emptyList(),
        val options: List<FlexibleOption> = emptyList(),
        val isMandatory: Boolean = true
    ) : ZendeRaFormFieldModel()

    data class DurationModel(
        val currentIndex: Int = -1,
        val optionNames: List<String> = emptyList(),
        val options: List<DurationOption> = emptyList(),
        val isMandatory: Boolean = true
    ) : ZendeRaFormFieldModel()

    data class PassengersModel(
        val value: String = "",
        val isMandatory: Boolean = true
    ) : ZendeRaFormFieldModel()

    data class SearchButtonModel(
        val isEnabled: Boolean = false
    ) : ZendeRaFormFieldModel()

    /**
     * Carries no state, so one shared instance serves every use.
     */
    object ClearButtonModel : ZendeRaFormFieldModel()
}
